// Stand-in for JEI's IRecipeRegistry: the wrappers JEI shows per category, which can be hidden.
package mezz.jei.api;

import mezz.jei.api.recipe.IRecipeWrapper;

public interface IRecipeRegistry {
    IRecipeWrapper getRecipeWrapper(Object recipe, String recipeCategoryUid);

    void hideRecipe(IRecipeWrapper recipe, String recipeCategoryUid);
}
