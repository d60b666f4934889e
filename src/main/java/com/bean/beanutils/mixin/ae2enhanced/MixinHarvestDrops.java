/*
 * Each of the two harvest-drop handlers gets a guard injected at its start, which stops it before
 * it runs when the event's drop list is null. @Pseudo lets the mixin target a class that may be
 * absent while compiling.
 */
package com.bean.beanutils.mixin.ae2enhanced;

import net.minecraftforge.event.world.BlockEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * AE2 Enhanced's harvest-drop handlers work on the event's drop list. Skip
 * them when that list is null instead of letting them fail.
 */
@Pseudo
@Mixin(targets = "com.github.aeddddd.ae2enhanced.event.ModEventHandler",
        remap = false)
public class MixinHarvestDrops {

    @Inject(
            method = "onHarvestDrops(Lnet/minecraftforge/event/world/BlockEvent$HarvestDropsEvent;)V",
            at = @At("HEAD"), cancellable = true, require = 1, remap = false)
    private void beanutils$guardCollector(
            BlockEvent.HarvestDropsEvent event, CallbackInfo ci) {
        // Cancelling at HEAD returns from this void handler before its body runs. Only the handler
        // is skipped; the event itself is not cancelled.
        if (event.getDrops() == null) ci.cancel();
    }

    @Inject(
            method = "onHarvestDropsOmniTool(Lnet/minecraftforge/event/world/BlockEvent$HarvestDropsEvent;)V",
            at = @At("HEAD"), cancellable = true, require = 1, remap = false)
    private void beanutils$guardOmniTool(
            BlockEvent.HarvestDropsEvent event, CallbackInfo ci) {
        // The omni-tool handler gets the same guard, and an empty non-null list still reaches it.
        if (event.getDrops() == null) ci.cancel();
    }
}
