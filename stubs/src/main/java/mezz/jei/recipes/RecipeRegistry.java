// Stand-in for JEI's RecipeRegistry: a wrapper per recipe and category, shown unless hidden.
package mezz.jei.recipes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IRecipeRegistry;
import mezz.jei.api.recipe.IRecipeWrapper;

public class RecipeRegistry implements IRecipeRegistry {
    private final Map<String, Map<Object, IRecipeWrapper>> wrappers = new HashMap<>();
    private final List<IRecipeWrapper> hidden = new ArrayList<>();

    private Map<Object, IRecipeWrapper> category(String uid) { return wrappers.computeIfAbsent(uid, key -> new HashMap<>()); }

    public void addRecipe(Object recipe, String uid) { category(uid).put(recipe, new IRecipeWrapper() { }); }

    public List<IRecipeWrapper> getRecipeWrappers(String uid) {
        List<IRecipeWrapper> shown = new ArrayList<>(category(uid).values());
        shown.removeAll(hidden);
        return shown;
    }

    @Override public IRecipeWrapper getRecipeWrapper(Object recipe, String uid) { return category(uid).get(recipe); }

    /**
     * Ignores the uid, so the wrapper is hidden in every category; JEI hides it only in the named
     * category.
     */
    @Override public void hideRecipe(IRecipeWrapper recipe, String uid) { hidden.add(recipe); }
}
