package com.bean.beanutils.mixin.ae2lootr;

import com.bean.beanutils.compat.ae2lootr.MeteoriteLootrCompat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * After AE2's meteor placer has finished placing a meteorite, hand its
 * coordinates to the Lootr compatibility code so the generated chest can be
 * converted.
 */
@Pseudo
@Mixin(targets = "appeng.worldgen.MeteoritePlacer", remap = false)
public abstract class MixinMeteoritePlacer {

    @Inject(
            method = "placeMeteorite(Lappeng/worldgen/meteorite/IMeteoriteWorld;III)V",
            at = @At("RETURN"),
            remap = false
    )
    private void beanutils$personalMeteorLoot(@Coerce Object meteoriteWorld, int x, int y, int z,
                                              CallbackInfo ci) {
        MeteoriteLootrCompat.convertGeneratedChest(meteoriteWorld, x, y, z);
    }
}
