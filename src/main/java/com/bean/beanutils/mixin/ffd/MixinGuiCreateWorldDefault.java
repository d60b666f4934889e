/*
 * Runs FfdDefaultWorldType.apply after a GuiCreateWorld constructor returns, so apply sees a
 * screen whose fields the constructor has already set.
 */
package com.bean.beanutils.mixin.ffd;

import com.bean.beanutils.compat.ffd.FfdDefaultWorldType;

import net.minecraft.client.gui.GuiCreateWorld;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GuiCreateWorld.class)
public abstract class MixinGuiCreateWorldDefault {
    @Inject(method = "<init>", at = @At("RETURN"), remap = false)
    private void beanutils$selectFfdWorldType(CallbackInfo ci) {
        // At runtime this mixin instance is the screen itself, so the GuiCreateWorld is what gets
        // passed.
        FfdDefaultWorldType.apply(this);
    }
}
