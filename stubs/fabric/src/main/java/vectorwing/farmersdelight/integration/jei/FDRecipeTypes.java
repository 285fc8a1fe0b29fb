// Stand-in for Farmer's Delight (Fabric)'s FDRecipeTypes: the JEI recipe type of Cooking Pot recipes.
package vectorwing.farmersdelight.integration.jei;

import mezz.jei.api.recipe.types.IRecipeType;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.RecipeHolder;

import vectorwing.farmersdelight.common.crafting.CookingPotRecipe;

public final class FDRecipeTypes {
    public static final IRecipeType<RecipeHolder<CookingPotRecipe>> COOKING = IRecipeType.create(Identifier.fromNamespaceAndPath("farmersdelight", "cooking"));

    private FDRecipeTypes() {}
}
