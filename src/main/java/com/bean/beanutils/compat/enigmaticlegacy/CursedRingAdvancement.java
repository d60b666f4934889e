/*
 * Adds a bundled ring advancement to the advancement builder map, then awards its single criterion
 * to players who wear the ring. addMissing runs against the loaded builders. wornTick later looks
 * the advancement up on the player's server and consults needsAward before granting the criterion
 * to that player's own progress, so other players' progress is untouched.
 */
package com.bean.beanutils.compat.enigmaticlegacy;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementManager;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** Bundles the ring advancement and grants player-personal progress. */
public final class CursedRingAdvancement {
    public static final ResourceLocation ID =
            new ResourceLocation("enigmaticlegacy", "main/cursed_ring");
    private static final ResourceLocation RING =
            new ResourceLocation("enigmaticlegacy", "cursed_ring");
    private static final String CRITERION = "wear_ring";

    private CursedRingAdvancement() { }

    public static void addMissing(Map<ResourceLocation, Advancement.Builder> builders) {
        // An existing definition with this ID is kept as is. The bundled one is skipped when the
        // ring item is not registered, so it never refers to an absent item.
        if (builders.containsKey(ID) || !ForgeRegistries.ITEMS.containsKey(RING)) return;
        try (InputStream input = CursedRingAdvancement.class.getResourceAsStream(
                "/beanutils/advancements/cursed_ring.json")) {
            // A missing resource is an error, not a silent skip. Read and close failures are
            // wrapped the same way below.
            if (input == null) throw new IllegalStateException("Missing bundled ring advancement");
            // The JSON is parsed with the manager's own JSON reader into a builder, which is then
            // put under the fixed ID.
            Advancement.Builder builder = AdvancementManager.field_192783_b.fromJson(
                    new InputStreamReader(input, StandardCharsets.UTF_8), Advancement.Builder.class);
            builders.put(ID, builder);
        } catch (IOException exception) {
            throw new IllegalStateException("Cannot read ring advancement", exception);
        }
    }

    public static boolean isRing(ItemStack stack) {
        // A null stack is rejected before anything is called on it. The registry name must equal
        // the ring ID exactly.
        return stack != null && !stack.func_190926_b()
                && RING.equals(stack.func_77973_b().getRegistryName());
    }

    /**
     * True when the advancement is the ring advancement with its single
     * criterion and the given progress is not yet complete.
     */
    public static boolean needsAward(Advancement advancement,
            AdvancementProgress progress) {
        // The criteria map must hold exactly one entry, named wear_ring, so a replacement
        // definition with other criteria is never awarded here.
        return advancement != null && ID.equals(advancement.func_192067_g())
                && advancement.func_192073_f().size() == 1
                && advancement.func_192073_f().containsKey(CRITERION)
                && !progress.func_192105_a();
    }

    /** Called while the ring is worn; checks every 20 ticks and grants only personal progress. */
    public static void wornTick(ItemStack stack, EntityLivingBase wearer) {
        // Only server-side player wearers pass. With the tick counter at 40 the check runs, and at
        // 41 it returns.
        if (!(wearer instanceof EntityPlayerMP) || !isRing(stack)
                || wearer.field_70173_aa % 20 != 0) return;
        EntityPlayerMP player = (EntityPlayerMP) wearer;
        // This can be null, for example when addMissing skipped adding the advancement.
        Advancement advancement = player.func_71121_q().func_191952_z().func_192778_a(ID);
        if (advancement != null
                && needsAward(advancement, player.func_192039_O().func_192747_a(advancement))) {
            player.func_192039_O().func_192750_a(advancement, CRITERION);
        }
    }
}
