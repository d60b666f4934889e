/*
 * Takes over Library.rayTraceEntities at its start whenever
 * HbmEntityRayTraceCompat.usesExtendedHeight accepts the world. In that case the compat ray trace
 * runs with the same arguments and its result is returned, and the original body is skipped.
 * Otherwise the hook does nothing and the original method runs.
 */
package com.bean.beanutils.mixin.hbmffd;

import com.bean.beanutils.compat.hbmffd.HbmEntityRayTraceCompat;

import java.util.function.Predicate;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com.hbm.lib.Library", remap = false)
public abstract class MixinHbmLibraryEntityRayTrace {
    @Inject(
            method = "rayTraceEntities",
            at = @At("HEAD"),
            cancellable = true,
            remap = false
    )
    private static void beanutils$useExtendedHeightEntityRayTrace(World world, Entity source, Vec3d start, Vec3d end,
                                                             double radius, Predicate<? super Entity> predicate,
                                                             CallbackInfoReturnable<RayTraceResult> cir) {
        if (HbmEntityRayTraceCompat.usesExtendedHeight(world)) {
            // Setting the return value on a cancellable HEAD injection ends the call here, and a
            // null result from the compat trace is returned as well.
            cir.setReturnValue(
                    HbmEntityRayTraceCompat.rayTraceEntities(world, source, start, end, radius, predicate));
        }
    }
}
