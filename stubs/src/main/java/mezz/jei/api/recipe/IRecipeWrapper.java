// Stand-in for JEI's IRecipeWrapper: one recipe as JEI displays it.
package mezz.jei.api.recipe;

public interface IRecipeWrapper {
}
