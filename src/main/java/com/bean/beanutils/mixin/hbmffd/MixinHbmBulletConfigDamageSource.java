/*
 * After BulletConfig.getDamage returns, its DamageSource is passed through
 * HbmIndirectDamageSource.adapt. The result replaces the return value only when adapt hands back a
 * different object.
 */
package com.bean.beanutils.mixin.hbmffd;

import com.bean.beanutils.compat.hbmffd.HbmIndirectDamageSource;

import net.minecraft.util.DamageSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com.hbm.items.weapon.sedna.BulletConfig", remap = false)
public abstract class MixinHbmBulletConfigDamageSource {
    @Inject(
            method = "getDamage",
            at = @At("RETURN"),
            cancellable = true,
            remap = false
    )
    private static void beanutils$standardizeIndirectDamageSource(CallbackInfoReturnable<DamageSource> cir) {
        DamageSource original = cir.getReturnValue();
        DamageSource adapted = HbmIndirectDamageSource.adapt(original);

        // This is a reference comparison, so when adapt returns the same instance, the original
        // return value is left untouched.
        if (adapted != original) {
            cir.setReturnValue(adapted);
        }
    }
}
