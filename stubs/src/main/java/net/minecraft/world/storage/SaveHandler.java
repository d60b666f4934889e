// Stand-in for Minecraft 1.12.2's SaveHandler: a world folder whose level.dat holds the world info.
package net.minecraft.world.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import net.minecraft.nbt.CompressedStreamTools;

public class SaveHandler {
    private final File field_75770_b;

    public SaveHandler(File savesDirectory, String worldName) {
        field_75770_b = new File(savesDirectory, worldName);
        field_75770_b.mkdirs();
    }

    public File func_75765_b() { return field_75770_b; }

    public WorldInfo func_75757_d() {
        File level = new File(field_75770_b, "level.dat");
        if (!level.isFile()) return null;
        try (InputStream input = new FileInputStream(level)) {
            return new WorldInfo(CompressedStreamTools.func_74796_a(input).func_74775_l("Data"));
        } catch (Exception unreadable) {
            return null;
        }
    }
}
