// Stand-in for HBM's Library: its entity ray trace, which only sees entities within vanilla height (0 to 255).
package com.hbm.lib;

import java.util.function.Predicate;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public class Library {
    public static RayTraceResult rayTraceEntities(World world, Entity source, Vec3d start, Vec3d end, double radius, Predicate<Entity> predicate) {
        RayTraceResult best = null;
        for (Entity entity : world.func_72839_b(source, new AxisAlignedBB(start, end).func_186662_g(radius))) {
            if (entity.field_70163_u < 0 || entity.field_70163_u >= 256 || !predicate.test(entity)) continue;
            RayTraceResult hit = entity.func_174813_aQ().func_186662_g(radius).func_72327_a(start, end);
            if (hit != null && (best == null || start.func_72436_e(hit.field_72307_f) < start.func_72436_e(best.field_72307_f))) {
                best = new RayTraceResult(entity, hit.field_72307_f);
            }
        }
        return best;
    }
}
