/*
 * Hides the JEI/HEI crafting-category display of each registered recipe whose runtime class name
 * equals LINK_RECIPE, once the JEI runtime is available. It walks the Forge recipe registry and
 * compares class-name strings, so no compile-time reference to that recipe class is needed. For
 * each match it looks up JEI's wrapper and hides it.
 */
package com.bean.beanutils.compat.jei;

import mezz.jei.api.IJeiRuntime;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.IRecipeRegistry;
import mezz.jei.api.JEIPlugin;
import mezz.jei.api.recipe.IRecipeWrapper;

import net.minecraft.item.crafting.IRecipe;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@JEIPlugin
public final class BotanicAdditionsJeiPlugin implements IModPlugin {
	private static final Logger LOGGER = LogManager.getLogger("BeanUtils");
	private static final String LINK_RECIPE = "tk.zeitheron.botanicadds.recipes.RecipeLinkTesseract";
	private static final String CRAFTING_CATEGORY = "minecraft.crafting";

	@Override
	public void onRuntimeAvailable(IJeiRuntime runtime) {
		IRecipeRegistry jei = runtime.getRecipeRegistry();
		for(IRecipe recipe : ForgeRegistries.RECIPES)
		{
			if(!LINK_RECIPE.equals(recipe.getClass().getName()))
				continue;

			IRecipeWrapper wrapper = jei.getRecipeWrapper(recipe, CRAFTING_CATEGORY);
			// A null wrapper means JEI holds no crafting-category display for this recipe; only a
			// warning is logged and the loop moves on.
			if(wrapper == null)
				LOGGER.warn("Could not find the Mana Tesseract linking display in JEI/HEI");
			else
			{
				// Only the JEI display is hidden; the recipe itself stays registered.
				jei.hideRecipe(wrapper, CRAFTING_CATEGORY);
				LOGGER.info("Hidden Mana Tesseract linking display in JEI/HEI; crafting and linking remain enabled");
			}
		}
	}
}
