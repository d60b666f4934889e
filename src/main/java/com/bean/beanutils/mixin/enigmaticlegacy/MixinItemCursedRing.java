/*
 * Runs CursedRingAdvancement.wornTick with the stack and wearer before the body of each worn tick
 * of Enigmatic Legacy's cursed ring.
 */
package com.bean.beanutils.mixin.enigmaticlegacy;

import com.bean.beanutils.compat.enigmaticlegacy.CursedRingAdvancement;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "keletu.enigmaticlegacy.item.ItemCursedRing", remap = false)
public class MixinItemCursedRing {
    @Inject(method = "onWornTick(Lnet/minecraft/item/ItemStack;Lnet/minecraft/entity/EntityLivingBase;)V",
            at = @At("HEAD"), require = 1, remap = false)
    private void beanutils$grantRingAdvancement(ItemStack stack, EntityLivingBase wearer, CallbackInfo ci) {
        CursedRingAdvancement.wornTick(stack, wearer);
    }
}
