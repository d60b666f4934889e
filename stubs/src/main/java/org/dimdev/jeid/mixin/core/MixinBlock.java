// Stand-in for RoughlyEnoughIDs' MixinBlock: state ids as (block id << 4) + meta, so block ids may pass 4095.
package org.dimdev.jeid.mixin.core;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = Block.class, remap = false)
public class MixinBlock {
    @Inject(method = "func_176210_f", at = @At("HEAD"), cancellable = true, remap = false)
    private static void reid$getJEIDStateId(IBlockState state, CallbackInfoReturnable<Integer> cir) {
        Block block = state.func_177230_c();
        cir.setReturnValue((Block.func_149682_b(block) << 4) + block.func_176201_c(state));
    }
}
