/*
 * Checks that the Botanic Additions JEI plugin hides only the link recipe's wrapper. This holds
 * both when that wrapper is registered and when JEI has none for it.
 */
package com.bean.beanutils.compat.jei;

import static org.junit.Assert.assertEquals;

import com.bean.beanutils.HostRunner;

import java.util.Collections;

import mezz.jei.recipes.RecipeRegistry;

import net.minecraft.item.crafting.IRecipe;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.junit.Test;
import org.junit.runner.RunWith;

import tk.zeitheron.botanicadds.recipes.RecipeLinkTesseract;

@RunWith(HostRunner.class)
public class BotanicAdditionsJeiPluginTest {
    @Test
    public void onlyTheLinkingDisplayIsHidden() {
        // Registered once under botanicadds:link and shared by both passes of the loop.
        IRecipe link = ForgeRegistries.RECIPES.register(new RecipeLinkTesseract().setRegistryName("botanicadds", "link"));
        for (boolean linkShown : new boolean[] {true, false}) {
            RecipeRegistry jei = new RecipeRegistry();
            jei.addRecipe("other", "minecraft.crafting");
            if (linkShown) jei.addRecipe(link, "minecraft.crafting"); // else its wrapper is missing: only logged
            // The lambda works as the runtime, handing the plugin this pass's registry.
            new BotanicAdditionsJeiPlugin().onRuntimeAvailable(() -> jei);
            // Only the unrelated recipe's wrapper may remain shown in the crafting category.
            assertEquals(Collections.singletonList(jei.getRecipeWrapper("other", "minecraft.crafting")), jei.getRecipeWrappers("minecraft.crafting"));
        }
    }
}
