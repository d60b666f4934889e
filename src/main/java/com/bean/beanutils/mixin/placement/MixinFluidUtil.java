/*
 * Stops Forge's FluidUtil.tryPlaceFluid from pouring out any container that
 * PlacementRestrictions.blocks rejects. Returning FAILURE from HEAD means the real method never
 * runs, so nothing is placed and the container is not emptied.
 */
package com.bean.beanutils.mixin.placement;

import com.bean.beanutils.compat.placement.PlacementRestrictions;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fluids.FluidActionResult;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = FluidUtil.class, remap = false)
public class MixinFluidUtil {
    /**
     * Only the container decides the outcome; the player, world, position and fluid are ignored,
     * so a restricted container fails everywhere and for every fluid.
     */
    @Inject(
            method = "tryPlaceFluid(Lnet/minecraft/entity/player/EntityPlayer;Lnet/minecraft/world/World;Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/item/ItemStack;Lnet/minecraftforge/fluids/FluidStack;)Lnet/minecraftforge/fluids/FluidActionResult;",
            at = @At("HEAD"), cancellable = true, require = 1, remap = false)
    private static void beanutils$refuseRestrictedPour(EntityPlayer player, World world, BlockPos pos, ItemStack container,
            FluidStack resource, CallbackInfoReturnable<FluidActionResult> cir) {
        if (PlacementRestrictions.blocks(container)) cir.setReturnValue(FluidActionResult.FAILURE);
    }
}
