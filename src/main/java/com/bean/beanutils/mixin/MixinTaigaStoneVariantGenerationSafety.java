package com.bean.beanutils.mixin;

import com.bean.beanutils.config.WorldgenPerformanceConfig;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Taiga's stone-variant ore placement. When enabled in the config, place the
 * blocks without neighbor notification so generation does not cascade into
 * loading other chunks; the change is still sent to clients.
 */
@Mixin(targets = "com.sosnitzka.taiga.util.Generator", remap = false)
public abstract class MixinTaigaStoneVariantGenerationSafety {

    @Redirect(method = "generateOreStoneVariant", at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/world/World;func_175656_a(Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/block/state/IBlockState;)Z",
                    remap = false), require = 4, remap = false)
    private static boolean beanutils$placeStoneVariantWithoutNeighborUpdates(
            World world, BlockPos pos, IBlockState state) {
        if (!WorldgenPerformanceConfig.preventTaigaCascadingChunkLoads) {
            return world.func_175656_a(pos, state);
        }
        return world.func_180501_a(pos, state, 18);
    }
}
