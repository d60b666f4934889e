/*
 * Both tree generators are rewired so that each matching range call goes through one shared
 * helper. The helper moves only the -4..4 window to 3..11 and otherwise reproduces an inclusive
 * uniform draw between min and max.
 */
package com.bean.beanutils.mixin;

import java.util.Random;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Thaumcraft's greatwood and silverwood generators pick their position with
 * MathHelper.getInt. Replace only the -4..4 range with 3..11 so the trees stay
 * in the populated area; every other range keeps its original distribution.
 */
@Mixin(targets = "thaumcraft.common.world.ThaumcraftWorldGenerator", remap = false)
public abstract class MixinThaumcraftTreeGeneration {

    @Unique
    private static int beanutils$safeTreeOffset(Random random, int min,
            int max) {
        // The shifted range keeps nine values, just like -4..4: nextInt(9) gives 0..8, and adding
        // 3 gives 3..11.
        if (min == -4 && max == 4) {
            return random.nextInt(9) + 3;
        }
        // Adding 1 makes max inclusive. For example, min 2 and max 5 gives nextInt(4), which is
        // 0..3, so the result is 2..5; if max is below min, nextInt throws.
        return random.nextInt(max - min + 1) + min;
    }

    /**
     * Setting require = 2 makes the mixin fail unless at least two matching call sites are
     * redirected in this method.
     */
    @Redirect(method =
                    "generateGreatwood(Lnet/minecraft/world/World;Ljava/util/Random;II)Z",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/util/math/MathHelper;func_76136_a(Ljava/util/Random;II)I",
                    remap = false), require = 2, remap = false)
    private static int beanutils$placeGreatwoodInPopulatedArea(Random random,
            int min, int max) {
        return beanutils$safeTreeOffset(random, min, max);
    }

    @Redirect(method =
                    "generateSilverwood(Lnet/minecraft/world/World;Ljava/util/Random;II)Z",
            at = @At(value = "INVOKE",
                    target = "Lnet/minecraft/util/math/MathHelper;func_76136_a(Ljava/util/Random;II)I",
                    remap = false), require = 2, remap = false)
    private static int beanutils$placeSilverwoodInPopulatedArea(Random random,
            int min, int max) {
        return beanutils$safeTreeOffset(random, min, max);
    }
}
