/*
 * Adds to the advancement builders that AdvancementManager loads. Once its built-in loading method
 * has finished filling the map, the same map is handed to CursedRingAdvancement.addMissing.
 */
package com.bean.beanutils.mixin.enigmaticlegacy;

import com.bean.beanutils.compat.enigmaticlegacy.CursedRingAdvancement;

import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementManager;
import net.minecraft.util.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AdvancementManager.class)
public class MixinAdvancementManager {
    /**
     * Both method names are listed so the hook matches whichever one the running class has. With
     * remap off they are used literally, and require = 1 makes at least one match mandatory.
     */
    @Inject(
            method = {
                    "loadBuiltInAdvancements(Ljava/util/Map;)V",
                    "func_192777_a(Ljava/util/Map;)V"
            },
            at = @At("TAIL"),
            require = 1,
            remap = false
    )
    private void beanutils$addMissingRingMilestone(Map<ResourceLocation, Advancement.Builder> builders, CallbackInfo ci) {
        CursedRingAdvancement.addMissing(builders);
    }
}
