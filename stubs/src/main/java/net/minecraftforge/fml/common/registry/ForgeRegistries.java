// Stand-in for Forge's ForgeRegistries: the game registries the mod reads.
package net.minecraftforge.fml.common.registry;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.registries.ForgeRegistry;

/**
 * These start empty here, unlike Forge's, which hold the game's entries.
 */
public class ForgeRegistries {
    public static final ForgeRegistry<Block> BLOCKS = new ForgeRegistry<>();
    public static final ForgeRegistry<Item> ITEMS = new ForgeRegistry<>();
    public static final ForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>();
    public static final ForgeRegistry<IRecipe> RECIPES = new ForgeRegistry<>();
}
