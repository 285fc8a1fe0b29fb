// Stand-in for Minecraft's SmokingRecipe: one ingredient smoked into a result.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public class SmokingRecipe extends AbstractCookingRecipe {
    public SmokingRecipe(Ingredient ingredient, ItemStack result) {
        super(result, ingredient);
    }
}
