/*
 * Sends every call to Block.func_180650_b made inside World.func_189507_a through
 * FFDImmediateLiquidTickGuard.updateBlockTick, passing on the same block, world, position, state
 * and random. require = 1 makes applying the mixin fail when no such call site exists. remap =
 * false keeps every name exactly as written.
 */
package com.bean.beanutils.mixin.ffd;

import com.bean.beanutils.compat.ffd.FFDImmediateLiquidTickGuard;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = World.class, remap = false)
public abstract class MixinWorldImmediateLiquidTick {
    @Redirect(
            method = "func_189507_a",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/block/Block;func_180650_b(Lnet/minecraft/world/World;Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/block/state/IBlockState;Ljava/util/Random;)V",
                    remap = false
            ),
            require = 1,
            remap = false
    )
    private void beanutils$deferNestedLiquidTicks(Block block, World world, BlockPos pos, IBlockState state, Random random) {
        // The arguments are passed on unchanged, so whether the tick runs now or later is decided
        // by the guard.
        FFDImmediateLiquidTickGuard.updateBlockTick(block, world, pos, state, random);
    }
}
