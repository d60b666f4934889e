// Stand-in for Minecraft 1.12.2's AnvilChunkLoader: one gzip NBT file per chunk instead of region files.
package net.minecraft.world.chunk.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;

public class AnvilChunkLoader {
    private final File field_75825_d;

    public AnvilChunkLoader(File chunkSaveLocation) {
        field_75825_d = chunkSaveLocation;
        chunkSaveLocation.mkdirs();
    }

    private File file(int x, int z) { return new File(field_75825_d, "c." + x + "." + z + ".dat"); }

    public Chunk func_75815_a(World world, int x, int z) throws IOException {
        if (!file(x, z).isFile()) return null;
        try (InputStream input = new FileInputStream(file(x, z))) {
            return func_75823_a(world, CompressedStreamTools.func_74796_a(input).func_74775_l("Level"));
        }
    }

    /**
     * Writes at once on the calling thread; Minecraft queues chunks for its file I/O thread.
     */
    public void func_75816_a(World world, Chunk chunk) throws IOException {
        NBTTagCompound root = new NBTTagCompound();
        NBTTagCompound level = new NBTTagCompound();
        root.func_74782_a("Level", level);
        func_75820_a(chunk, world, level);
        try (OutputStream output = new FileOutputStream(file(chunk.field_76635_g, chunk.field_76647_h))) {
            CompressedStreamTools.func_74799_a(root, output);
        }
    }

    private Chunk func_75823_a(World world, NBTTagCompound level) {
        return new Chunk(world, level.func_74762_e("xPos"), level.func_74762_e("zPos"), level.func_150295_c("Sections", 10).func_74737_b());
    }

    /**
     * Stores only xPos, zPos and Sections; Minecraft also stores entities, biomes and more.
     */
    private void func_75820_a(Chunk chunk, World world, NBTTagCompound level) {
        level.func_74768_a("xPos", chunk.field_76635_g);
        level.func_74768_a("zPos", chunk.field_76647_h);
        level.func_74782_a("Sections", chunk.sections.func_74737_b());
    }
}
