package com.bean.beanutils.compat.expandedevents;

import baubles.api.BaubleType;
import baubles.api.BaubleTypeEx;
import baubles.api.BaublesWrapper;
import baubles.api.IBauble;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.item.ItemStack;

/**
 * Filters wrapped legacy Baubles items by their first bauble type.
 *
 * <p>A BaublesWrapper is kept only when its first type matches one of the
 * legacy BaubleType names. Items that are not BaublesWrapper instances are
 * returned unchanged.</p>
 */
public final class LegacyBaubleAttributes {
    private static final Set<String> LEGACY_TYPES = new HashSet<>();

    static {
        for (BaubleType type : BaubleType.values())
            LEGACY_TYPES.add(type.name());
    }

    private LegacyBaubleAttributes() {
    }

    public static IBauble supported(IBauble bauble, ItemStack stack) {
        if (!(bauble instanceof BaublesWrapper))
            return bauble;

        List<BaubleTypeEx> types = bauble.getTypes(stack);
        if (types == null || types.isEmpty() || types.get(0) == null)
            return null;

        return LEGACY_TYPES.contains(types.get(0).getName().toUpperCase()) ? bauble : null;
    }
}
