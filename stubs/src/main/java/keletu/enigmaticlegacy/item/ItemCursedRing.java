// Stand-in for Enigmatic Legacy's ItemCursedRing: a ring bauble, curses not modelled.
package keletu.enigmaticlegacy.item;

import baubles.api.BaubleTypeEx;
import baubles.api.IBauble;

import java.util.Collections;
import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemCursedRing extends Item implements IBauble {
    @Override public List<BaubleTypeEx> getTypes(ItemStack stack) { return Collections.singletonList(new BaubleTypeEx("ring")); }

    public void onWornTick(ItemStack stack, EntityLivingBase wearer) {
    }
}
