/*
 * Makes HarvestHelper.canHarvestBlock return false for Blocks.field_150357_h whenever
 * KamiBedrockConfig.breaksBedrock is on, before any of its own checks run.
 */
package com.bean.beanutils.mixin.kami;

import com.bean.beanutils.config.KamiBedrockConfig;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "mod.emt.kami.utils.helpers.HarvestHelper", remap = false)
public abstract class MixinKamiHarvestHelper {
    @Inject(
            method = "canHarvestBlock",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private static void beanutils$excludeBedrockFromAreaMining(World world, BlockPos pos, IBlockState state,
                                                         EntityPlayer player, boolean checkHarvestLevel,
                                                         CallbackInfoReturnable<Boolean> cir) {
        // This is the same flag that lets the pickaxe mine that block in the ForgeHooks mixin.
        // With the flag on, the block passes ForgeHooks but is refused here regardless of player
        // or checkHarvestLevel. With the flag off, the helper runs unchanged.
        if (KamiBedrockConfig.breaksBedrock
                && state.func_177230_c() == Blocks.field_150357_h) {
            cir.setReturnValue(false);
        }
    }
}
