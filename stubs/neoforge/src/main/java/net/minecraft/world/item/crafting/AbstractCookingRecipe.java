// Stand-in for Minecraft's AbstractCookingRecipe: a shapeless recipe with its ingredients and result.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.item.ItemStack;

/**
 * Unlike Minecraft's, it holds no cooking time or experience.
 */
public abstract class AbstractCookingRecipe implements Recipe<Object> {
    private final ItemStack result;
    private final List<Ingredient> ingredients;

    protected AbstractCookingRecipe(ItemStack result, Ingredient... ingredients) {
        this.result = result;
        this.ingredients = List.of(ingredients);
    }

    @Override
    public List<Ingredient> getIngredients() {
        return ingredients;
    }

    @Override
    public ItemStack getResultItem() {
        return result;
    }
}
