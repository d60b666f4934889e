package com.bean.beanutils.mixin.depthsffd;

import com.bean.beanutils.compat.depthsffd.DepthsFfdMigration;

import net.minecraft.world.storage.SaveHandler;
import net.minecraft.world.storage.WorldInfo;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Once the save's WorldInfo has been loaded, let the Depths migration finish
 * its work with that WorldInfo and the save's world directory.
 */
@Mixin(SaveHandler.class)
public abstract class MixinSaveHandler {

    @Inject(method = {
                    "loadWorldInfo()Lnet/minecraft/world/storage/WorldInfo;",
                    "func_75757_d()Lnet/minecraft/world/storage/WorldInfo;"},
            at = @At("RETURN"), remap = false)
    private void beanutils$finishDepthsMigration(
            CallbackInfoReturnable<WorldInfo> cir) {
        DepthsFfdMigration.finishWorldInfoLoad(cir.getReturnValue(),
                ((SaveHandler) (Object) this).func_75765_b());
    }
}
