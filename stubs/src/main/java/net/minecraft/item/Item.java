// Stand-in for Minecraft 1.12.2's Item: a registry entry with a destroy speed; a block's item is made on first use.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item> {
    private static final Map<Block, Item> field_179220_a = new HashMap<>();
    private final Map<String, Integer> toolClasses = new HashMap<>();

    /**
     * Creates and caches an Item per block; the game returns the registered block item, or air.
     */
    public static Item func_150898_a(Block block) {
        return field_179220_a.computeIfAbsent(block, b -> new Item().setRegistryName(b.getRegistryName()));
    }

    public void setHarvestLevel(String toolClass, int level) { toolClasses.put(toolClass, level); }

    public int getHarvestLevel(ItemStack stack, String toolClass, EntityPlayer player, IBlockState state) {
        return toolClasses.getOrDefault(toolClass, -1);
    }

    public float func_150893_a(ItemStack stack, IBlockState state) { return 1.0F; }
}
