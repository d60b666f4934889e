/*
 * Hides one chat message on the client. A head injection into NetHandlerPlayClient's method
 * func_147251_a checks each incoming SPacketChat and cancels handling when its text, with
 * formatting removed, is exactly the single-player warning. @Pseudo lets the mixin target a class
 * named only by a string.
 */
package com.bean.beanutils.mixin.toolprogression;

import net.minecraft.network.play.server.SPacketChat;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "net.minecraft.client.network.NetHandlerPlayClient", remap = false)
public abstract class MixinNetHandlerPlayClientToolProgression
{
    /**
     * Compared with equals after formatting codes are stripped, so any change in wording,
     * punctuation or spacing stops the suppression.
     */
    private static final String TOOL_PROGRESSION_SINGLEPLAYER_WARNING =
            "I'm sorry, but this command can only be used in single player mode.";

    @Inject(method = "func_147251_a", at = @At("HEAD"), cancellable = true, remap = false)
    private void beanutils$hideBrokenPermissionWarning(SPacketChat packet, CallbackInfo ci)
    {
        // A null packet or null component returns without cancelling, so the original handler runs
        // normally.
        if (packet == null)
            return;

        ITextComponent component = packet.func_148915_c();
        if (component == null)
            return;

        String message = TextFormatting.func_110646_a(component.func_150260_c());
        if (TOOL_PROGRESSION_SINGLEPLAYER_WARNING.equals(message))
        {
            // Cancelling at HEAD skips the entire original method body for this packet.
            ci.cancel();
        }
    }
}
