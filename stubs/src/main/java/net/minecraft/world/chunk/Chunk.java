// Stand-in for Minecraft 1.12.2's Chunk: its position and its block sections, kept in their NBT form.
package net.minecraft.world.chunk;

import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.World;

public class Chunk {
    public final int field_76635_g;
    public final int field_76647_h;
    public final NBTTagList sections;

    public Chunk(World world, int x, int z, NBTTagList sections) {
        field_76635_g = x;
        field_76647_h = z;
        this.sections = sections;
    }
}
