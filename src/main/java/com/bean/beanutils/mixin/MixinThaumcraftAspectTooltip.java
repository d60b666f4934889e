/*
 * Cancels Thaumcraft's tooltip handler before it runs whenever BackpackAspectTooltipGuard.skip
 * returns true for the hovered stack, so no aspect lines are added for that stack.
 */
package com.bean.beanutils.mixin;

import com.bean.beanutils.compat.thaumcraft.BackpackAspectTooltipGuard;

import net.minecraftforge.event.entity.player.ItemTooltipEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Thaumcraft's aspect tooltip, skipped for the items BackpackAspectTooltipGuard names. */
@Mixin(targets = "thaumcraft.client.lib.events.RenderEventHandler", remap = false)
public abstract class MixinThaumcraftAspectTooltip {

    /**
     * require = 1 makes mixin application fail if the handler method is not found, rather than
     * silently leaving the aspects on.
     */
    @Inject(method = "tooltipEvent(Lnet/minecraftforge/event/entity/player/ItemTooltipEvent;)V",
            at = @At("HEAD"), cancellable = true, require = 1, remap = false)
    private static void beanutils$skipBackpackAspects(ItemTooltipEvent event, CallbackInfo ci) {
        if (BackpackAspectTooltipGuard.skip(event.getItemStack())) ci.cancel();
    }
}
