/*
 * Adds three fields to WorldInfo that are filled from the level NBT when a WorldInfo is built from
 * a compound, written back each time the level tag is updated, and exposed through the
 * DepthsMigrationWorldInfo accessors. The marker gates both directions: slab IDs are read only
 * when it is set, and nothing is written unless it is true. Setting the marker through
 * beanutils$markDepthsFfdMigration makes the next tag update persist all three values.
 */
package com.bean.beanutils.mixin.depthsffd;

import com.bean.beanutils.compat.depthsffd.DepthsFfdMigration;
import com.bean.beanutils.compat.depthsffd.DepthsMigrationWorldInfo;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.storage.WorldInfo;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Stores the Depths migration marker and the two slab IDs in the world's
 * level data so they persist across restarts.
 */
@Mixin(WorldInfo.class)
public abstract class MixinWorldInfo implements DepthsMigrationWorldInfo {

    /**
     * Starts false, so a WorldInfo that has no marker in its data counts as not migrated.
     */
    @Unique private boolean beanutils$depthsFfdMigration;
    /**
     * -1 stands for no stored ID; it stays -1 when the marker is absent or the key is missing or
     * is not an int.
     */
    @Unique private int beanutils$depthsHalfSlabId = -1;
    @Unique private int beanutils$depthsDoubleSlabId = -1;

    @Inject(method = "<init>(Lnet/minecraft/nbt/NBTTagCompound;)V",
            at = @At("TAIL"), remap = false)
    private void beanutils$readDepthsMigration(NBTTagCompound data,
            CallbackInfo ci) {
        beanutils$depthsFfdMigration = data.func_74767_n(
                DepthsFfdMigration.WORLD_MARKER);
        // Unmarked worlds skip the ID reads, so both IDs keep their -1 defaults.
        if (beanutils$depthsFfdMigration) {
            // Tag type 3 is an int.
            beanutils$depthsHalfSlabId = data.func_150297_b(
                    DepthsFfdMigration.HALF_SLAB_ID, 3)
                            ? data.func_74762_e(DepthsFfdMigration.HALF_SLAB_ID)
                            : -1;
            beanutils$depthsDoubleSlabId = data.func_150297_b(
                    DepthsFfdMigration.DOUBLE_SLAB_ID, 3)
                            ? data.func_74762_e(
                                    DepthsFfdMigration.DOUBLE_SLAB_ID)
                            : -1;
        }
    }

    @Inject(method = {
                    "updateTagCompound(Lnet/minecraft/nbt/NBTTagCompound;"
                            + "Lnet/minecraft/nbt/NBTTagCompound;)V",
                    "func_76064_a(Lnet/minecraft/nbt/NBTTagCompound;"
                            + "Lnet/minecraft/nbt/NBTTagCompound;)V"},
            at = @At("TAIL"), remap = false)
    private void beanutils$writeDepthsMigration(NBTTagCompound data,
            NBTTagCompound player, CallbackInfo ci) {
        // An unmigrated world gets no extra keys, so its level data stays as vanilla wrote it.
        if (!beanutils$depthsFfdMigration) return;
        data.func_74757_a(DepthsFfdMigration.WORLD_MARKER, true);
        // Both IDs are written even when they are -1, so a marked world reloads with exactly these
        // values.
        data.func_74768_a(DepthsFfdMigration.HALF_SLAB_ID,
                beanutils$depthsHalfSlabId);
        data.func_74768_a(DepthsFfdMigration.DOUBLE_SLAB_ID,
                beanutils$depthsDoubleSlabId);
    }

    @Override
    public boolean beanutils$isDepthsFfdMigration() {
        return beanutils$depthsFfdMigration;
    }

    @Override
    public int beanutils$getDepthsHalfSlabId() {
        return beanutils$depthsHalfSlabId;
    }

    @Override
    public int beanutils$getDepthsDoubleSlabId() {
        return beanutils$depthsDoubleSlabId;
    }

    /**
     * All three fields change together; nothing reaches disk until the next tag update.
     */
    @Override
    public void beanutils$markDepthsFfdMigration(int halfSlabId,
            int doubleSlabId) {
        beanutils$depthsFfdMigration = true;
        beanutils$depthsHalfSlabId = halfSlabId;
        beanutils$depthsDoubleSlabId = doubleSlabId;
    }
}
