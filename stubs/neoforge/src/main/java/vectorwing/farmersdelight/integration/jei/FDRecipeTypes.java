// Stand-in for Farmer's Delight's JEI recipe types.
package vectorwing.farmersdelight.integration.jei;

import mezz.jei.api.recipe.RecipeType;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeHolder;

import vectorwing.farmersdelight.common.crafting.CookingPotRecipe;

public final class FDRecipeTypes {
    /**
     * Id only; JEI's RecipeType also needs a class.
     */
    public static final RecipeType<RecipeHolder<CookingPotRecipe>> COOKING =
            new RecipeType<>(ResourceLocation.fromNamespaceAndPath("farmersdelight", "cooking"));

    private FDRecipeTypes() {}
}
