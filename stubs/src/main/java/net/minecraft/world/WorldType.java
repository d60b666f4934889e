// Stand-in for Minecraft 1.12.2's WorldType: named types in a fixed table of 16, looked up by name.
package net.minecraft.world;

public class WorldType {
    public static final WorldType[] field_77139_a = new WorldType[16];
    /**
     * Only default is registered; Minecraft 1.12.2 also registers flat, amplified and other types.
     */
    public static final WorldType field_77137_b = new WorldType(0, "default");
    private final int field_82748_f;
    private final String field_77133_f;
    private boolean field_77140_h = true;

    private WorldType(int id, String name) {
        field_82748_f = id;
        field_77133_f = name;
        field_77139_a[id] = this;
    }

    public WorldType(String name) { this(freeId(), name); }

    private static int freeId() {
        for (int i = 0; i < field_77139_a.length; i++) if (field_77139_a[i] == null) return i;
        throw new IllegalStateException("No free world type id");
    }

    public static WorldType func_77130_a(String name) {
        for (WorldType type : field_77139_a) if (type != null && type.field_77133_f.equalsIgnoreCase(name)) return type;
        return null;
    }

    public String func_77127_a() { return field_77133_f; }

    public int func_82747_f() { return field_82748_f; }

    public boolean func_77126_d() { return field_77140_h; }

    public WorldType func_77124_a(boolean canBeCreated) {
        field_77140_h = canBeCreated;
        return this;
    }
}
