// Stand-in for Minecraft 1.21.1's Recipe: ingredients and a result.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public interface Recipe<I> {
    List<Ingredient> getIngredients();

    ItemStack getResultItem();
}
