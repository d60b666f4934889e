// Stand-in for Minecraft 1.12.2's SaveHandler: a world folder whose level.dat holds the world info in its Data tag.
package net.minecraft.world.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

public class SaveHandler {
    private final File field_75770_b;

    public SaveHandler(File savesDirectory, String worldName) {
        field_75770_b = new File(savesDirectory, worldName);
        field_75770_b.mkdirs();
    }

    public File func_75765_b() { return field_75770_b; }

    /**
     * Reads only level.dat; Minecraft falls back to level.dat_old when that fails.
     */
    public WorldInfo func_75757_d() {
        File level = new File(field_75770_b, "level.dat");
        if (!level.isFile()) return null;
        try (InputStream input = new FileInputStream(level)) {
            return new WorldInfo(CompressedStreamTools.func_74796_a(input).func_74775_l("Data"));
        } catch (Exception unreadable) {
            return null;
        }
    }

    public void func_75761_a(WorldInfo info) throws IOException {
        NBTTagCompound root = new NBTTagCompound();
        root.func_74782_a("Data", info.func_76066_a());
        try (OutputStream output = new FileOutputStream(new File(field_75770_b, "level.dat"))) {
            CompressedStreamTools.func_74799_a(root, output);
        }
    }
}
