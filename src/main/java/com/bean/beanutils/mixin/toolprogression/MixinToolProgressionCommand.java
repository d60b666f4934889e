/*
 * Replaces the permission check func_184882_a of ToolProgressionCommand. Setting the return value
 * at HEAD cancels the original body, so the result depends only on the server.
 */
package com.bean.beanutils.mixin.toolprogression;

import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "tyra314.toolprogression.command.ToolProgressionCommand", remap = false)
public abstract class MixinToolProgressionCommand
{
    @Inject(method = "func_184882_a", at = @At("HEAD"), cancellable = true, remap = false)
    private void beanutils$silentPermissionCheck(MinecraftServer server, ICommandSender sender,
                                                  CallbackInfoReturnable<Boolean> cir)
    {
        // A null server yields false; otherwise the result is whatever server.func_71264_H()
        // returns, and the sender is never consulted.
        cir.setReturnValue(server != null && server.func_71264_H());
    }
}
