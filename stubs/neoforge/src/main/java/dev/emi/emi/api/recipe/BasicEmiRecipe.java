// Stand-in for EMI's recipe of a loaded game recipe: its id and one input per ingredient.
package dev.emi.emi.api.recipe;

import java.util.List;

import dev.emi.emi.api.stack.EmiIngredient;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeHolder;

public class BasicEmiRecipe implements EmiRecipe {
    private final ResourceLocation id;
    private final List<EmiIngredient> inputs;

    public BasicEmiRecipe(RecipeHolder<?> recipe) {
        this.id = recipe.id();
        this.inputs = recipe.value().getIngredients().stream().map(EmiIngredient::of).toList();
    }

    @Override
    public ResourceLocation getId() {
        return id;
    }

    @Override
    public List<EmiIngredient> getInputs() {
        return inputs;
    }
}
