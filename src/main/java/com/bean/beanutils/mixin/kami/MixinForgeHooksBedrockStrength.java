/*
 * Lets a held item accepted by KamiBedrockCompat.isAwakenedPickaxe break and harvest
 * Blocks.field_150357_h while KamiBedrockConfig.breaksBedrock is on. It does this by hooking two
 * ForgeHooks methods at their start. canHarvestBlock is forced to true for that case, and
 * blockStrength is recomputed from the configured hardness. Because blockStrength calls
 * canHarvestBlock, which this same mixin answers with true, the divisor is 30 for that pickaxe.
 */
package com.bean.beanutils.mixin.kami;

import com.bean.beanutils.compat.kami.KamiBedrockCompat;
import com.bean.beanutils.config.KamiBedrockConfig;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ForgeHooks.class, remap = false)
public abstract class MixinForgeHooksBedrockStrength {
    @Inject(
            method = "blockStrength",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private static void beanutils$allowAwakenedPickaxeToMineBedrock(IBlockState state, EntityPlayer player, World world,
                                                               BlockPos pos, CallbackInfoReturnable<Float> cir) {
        // The cheap config and block checks come first, so most calls return before the held item
        // is inspected. Each early return lets Forge's own method run.
        if (!KamiBedrockConfig.breaksBedrock || state.func_177230_c() != Blocks.field_150357_h) {
            return;
        }

        if (!KamiBedrockCompat.isAwakenedPickaxe(player.func_184614_ca())) {
            return;
        }

        // Same formula as Forge, with the configured hardness in place of bedrock's
        float divisor = ForgeHooks.canHarvestBlock(state.func_177230_c(), player, world, pos) ? 30.0F : 100.0F;
        // For example, a dig speed of 8 with a configured hardness of 50 gives 8 / 50 / 30, about
        // 0.0053.
        float strength = player.getDigSpeed(state, pos) / KamiBedrockConfig.bedrockHardness / divisor;
        // The result is clamped at zero, so a negative dig speed or hardness yields zero rather
        // than negative progress.
        cir.setReturnValue(Math.max(0.0F, strength));
    }

    @Inject(
            method = "canHarvestBlock",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private static void beanutils$allowAwakenedPickaxeToHarvestBedrock(Block block, EntityPlayer player,
                                                                 IBlockAccess world, BlockPos pos,
                                                                 CallbackInfoReturnable<Boolean> cir) {
        if (KamiBedrockConfig.breaksBedrock
                && block == Blocks.field_150357_h
                && KamiBedrockCompat.isAwakenedPickaxe(player.func_184614_ca())) {
            cir.setReturnValue(true);
        }
    }
}
