package com.bean.beanutils.mixin;

import com.bean.beanutils.config.WorldgenPerformanceConfig;

import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Taiga's meteor and descending-vein generators. Contain the meteor's Random
 * offsets to a narrower range inside the chunk, and, when enabled in the
 * config, place meteor and descending-ore blocks without neighbor
 * notification so generation does not cascade into loading other chunks.
 */
@Mixin(targets = "com.sosnitzka.taiga.util.Generator", remap = false)
public abstract class MixinTaigaDescendingGeneration {

    @Unique
    private static int beanutils$safeMeteorOffset(Random random, int originalBound) {
        // Keep the relative position of the original roll, scaled into 5..10.
        int originalOffset = random.nextInt(originalBound);
        return 5 + (originalOffset * 6 / originalBound);
    }

    @Redirect(method = "generateMeteor", at = @At(value = "INVOKE",
                    target = "Ljava/util/Random;nextInt(I)I", ordinal = 0,
                    remap = false), require = 1, remap = false)
    private static int beanutils$containMeteorX(Random random, int bound) {
        return beanutils$safeMeteorOffset(random, bound);
    }

    @Redirect(method = "generateMeteor", at = @At(value = "INVOKE",
                    target = "Ljava/util/Random;nextInt(I)I", ordinal = 1,
                    remap = false), require = 1, remap = false)
    private static int beanutils$containMeteorZ(Random random, int bound) {
        return beanutils$safeMeteorOffset(random, bound);
    }

    @Redirect(method = "generateMeteor", at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/world/World;func_175656_a(Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/block/state/IBlockState;)Z",
                    remap = false), require = 2, remap = false)
    private static boolean beanutils$placeMeteorWithoutNeighborUpdates(
            World world, BlockPos pos, IBlockState state) {
        if (!WorldgenPerformanceConfig.preventTaigaCascadingChunkLoads) {
            return world.func_175656_a(pos, state);
        }
        // Flags 16 (no observer updates) | 2 (send the change to clients).
        return world.func_180501_a(pos, state, 18);
    }

    @Redirect(method = "generateOreDescending", at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/world/World;func_175656_a(Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/block/state/IBlockState;)Z",
                    remap = false), require = 2, remap = false)
    private static boolean beanutils$placeDescendingOreWithoutNeighborUpdates(
            World world, BlockPos pos, IBlockState state) {
        if (!WorldgenPerformanceConfig.preventTaigaCascadingChunkLoads) {
            return world.func_175656_a(pos, state);
        }
        return world.func_180501_a(pos, state, 18);
    }
}
