// Stand-in for EMI's EmiRecipe.
package dev.emi.emi.api.recipe;

import java.util.List;

import javax.annotation.Nullable;

import dev.emi.emi.api.stack.EmiIngredient;

import net.minecraft.resources.ResourceLocation;

/**
 * Only an id and inputs; EMI's EmiRecipe also declares a category, outputs and display methods.
 */
public interface EmiRecipe {
    @Nullable
    ResourceLocation getId();

    List<EmiIngredient> getInputs();

    default boolean supportsRecipeTree() {
        return true;
    }
}
