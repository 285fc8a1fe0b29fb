// Stand-in for JEI's RecipeIngredientRole: the role of a recipe slot; only inputs are asked for here.
package mezz.jei.api.recipe;

public enum RecipeIngredientRole { INPUT }
