// Stand-in for Minecraft 1.12.2's WorldInfo: the level name and world type of a save's Data tag.
package net.minecraft.world.storage;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.WorldType;

public class WorldInfo {
    private String field_76106_k;
    private WorldType field_76098_b = WorldType.field_77137_b;

    public WorldInfo(NBTTagCompound data) {
        field_76106_k = data.func_74779_i("LevelName");
        WorldType type = WorldType.func_77130_a(data.func_74779_i("generatorName"));
        if (type != null) field_76098_b = type;
    }

    /**
     * Writes only LevelName and generatorName; Minecraft's WorldInfo also writes seed, spawn, time
     * and many more tags.
     */
    public NBTTagCompound func_76066_a() {
        NBTTagCompound data = new NBTTagCompound();
        func_76064_a(data, null);
        return data;
    }

    private void func_76064_a(NBTTagCompound data, NBTTagCompound player) {
        data.func_74778_a("LevelName", field_76106_k);
        data.func_74778_a("generatorName", field_76098_b.func_77127_a());
    }

    public WorldType func_76067_t() { return field_76098_b; }

    public void func_76085_a(WorldType type) { field_76098_b = type; }
}
