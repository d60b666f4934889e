// Stand-in for Botanic Additions' RecipeLinkTesseract: the Mana Tesseract linking recipe.
package tk.zeitheron.botanicadds.recipes;

import net.minecraft.item.crafting.IRecipe;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class RecipeLinkTesseract extends IForgeRegistryEntry.Impl<IRecipe> implements IRecipe {
}
