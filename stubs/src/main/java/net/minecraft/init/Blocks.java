// Stand-in for Minecraft 1.12.2's Blocks: the vanilla blocks the mod names, registered under their vanilla ids.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Blocks {
    public static final Block field_150350_a = register(0, "air", new Block());
    public static final Block field_150348_b = register(1, "stone", new Block().func_149711_c(1.5F));
    public static final Block field_150357_h = register(7, "bedrock", new Block().func_149711_c(-1.0F));

    static {
        field_150348_b.setHarvestLevel("pickaxe", 0);
        field_150357_h.setHarvestLevel("pickaxe", 0);
    }

    private static Block register(int id, String name, Block block) {
        return ForgeRegistries.BLOCKS.register(id, block.setRegistryName("minecraft", name));
    }
}
