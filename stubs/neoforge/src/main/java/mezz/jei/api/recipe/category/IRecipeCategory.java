// Stand-in for JEI's IRecipeCategory: the category a shown recipe belongs to.
package mezz.jei.api.recipe.category;

import mezz.jei.api.recipe.RecipeType;

public interface IRecipeCategory<T> {
    RecipeType<T> getRecipeType();
}
