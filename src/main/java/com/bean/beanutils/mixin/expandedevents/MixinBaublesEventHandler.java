/*
 * Wraps the bauble lookup inside BaublesEventHandler.onLivingUpdate, so each IBauble it fetches is
 * first passed with its stack through LegacyBaubleAttributes.supported. @Pseudo lets this mixin
 * load even when that handler class is absent.
 */
package com.bean.beanutils.mixin.expandedevents;

import baubles.api.IBauble;

import com.bean.beanutils.compat.expandedevents.LegacyBaubleAttributes;
import com.expandedevents.api.baubles.BaublesAttributeHelper;

import net.minecraft.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Pseudo
@Mixin(targets = "com.expandedevents.handlers.BaublesEventHandler", remap = false)
public class MixinBaublesEventHandler {
    @Redirect(
            method = "onLivingUpdate(Lnet/minecraftforge/event/entity/living/LivingEvent$LivingUpdateEvent;)V",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/expandedevents/api/baubles/BaublesAttributeHelper;getBaubleFromStack(Lnet/minecraft/item/ItemStack;)Lbaubles/api/IBauble;"
            ),
            require = 1,
            remap = false
    )
    private IBauble beanutils$skipUnsupportedLegacyAttributes(ItemStack stack) {
        // The original getBaubleFromStack call still runs. Whatever supported returns, which may
        // differ from that bauble, is what onLivingUpdate receives in place of the lookup's
        // result.
        return LegacyBaubleAttributes.supported(BaublesAttributeHelper.getBaubleFromStack(stack), stack);
    }
}
