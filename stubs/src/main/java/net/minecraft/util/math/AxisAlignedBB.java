// Stand-in for Minecraft 1.12.2's AxisAlignedBB: growth, containment, overlap and ray intercept.
package net.minecraft.util.math;

public class AxisAlignedBB {
    public final double field_72340_a, field_72338_b, field_72339_c, field_72336_d, field_72337_e, field_72334_f;

    public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
        field_72340_a = Math.min(x1, x2);
        field_72338_b = Math.min(y1, y2);
        field_72339_c = Math.min(z1, z2);
        field_72336_d = Math.max(x1, x2);
        field_72337_e = Math.max(y1, y2);
        field_72334_f = Math.max(z1, z2);
    }

    public AxisAlignedBB(Vec3d a, Vec3d b) {
        this(a.field_72450_a, a.field_72448_b, a.field_72449_c, b.field_72450_a, b.field_72448_b, b.field_72449_c);
    }

    public AxisAlignedBB func_186662_g(double d) {
        return new AxisAlignedBB(field_72340_a - d, field_72338_b - d, field_72339_c - d,
                field_72336_d + d, field_72337_e + d, field_72334_f + d);
    }

    public boolean func_72318_a(Vec3d v) {
        return v.field_72450_a > field_72340_a && v.field_72450_a < field_72336_d && v.field_72448_b > field_72338_b
                && v.field_72448_b < field_72337_e && v.field_72449_c > field_72339_c && v.field_72449_c < field_72334_f;
    }

    public boolean func_72326_a(AxisAlignedBB o) {
        return field_72340_a < o.field_72336_d && field_72336_d > o.field_72340_a && field_72338_b < o.field_72337_e
                && field_72337_e > o.field_72338_b && field_72339_c < o.field_72334_f && field_72334_f > o.field_72339_c;
    }

    /** The first point where the segment from a to b enters this box, or null (slab method). */
    public RayTraceResult func_72327_a(Vec3d a, Vec3d b) {
        double[] start = {a.field_72450_a, a.field_72448_b, a.field_72449_c};
        double[] delta = {b.field_72450_a - start[0], b.field_72448_b - start[1], b.field_72449_c - start[2]};
        double[] min = {field_72340_a, field_72338_b, field_72339_c};
        double[] max = {field_72336_d, field_72337_e, field_72334_f};
        // Starting at 0 makes a segment that begins inside the box report its start point;
        // Minecraft 1.12.2 reports the nearest face the segment crosses.
        double enter = 0, exit = 1;
        for (int i = 0; i < 3; i++) {
            if (delta[i] == 0) {
                if (start[i] < min[i] || start[i] > max[i]) return null;
                continue;
            }
            double t1 = (min[i] - start[i]) / delta[i], t2 = (max[i] - start[i]) / delta[i];
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
        }
        if (enter > exit) return null;
        return new RayTraceResult(null, new Vec3d(start[0] + delta[0] * enter, start[1] + delta[1] * enter,
                start[2] + delta[2] * enter));
    }
}
