// Stand-in for Minecraft 1.12.2's RayTraceResult: what a ray hit and where.
package net.minecraft.util.math;

import net.minecraft.entity.Entity;

public class RayTraceResult {
    public Entity field_72308_g;
    public Vec3d field_72307_f;

    public RayTraceResult(Entity entity, Vec3d hit) {
        field_72308_g = entity;
        field_72307_f = hit;
    }
}
