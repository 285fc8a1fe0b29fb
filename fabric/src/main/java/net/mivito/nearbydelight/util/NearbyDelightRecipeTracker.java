package net.mivito.nearbydelight.util;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.Recipe;

/**
 * A get and set pair holding one recipe key, the last clicked recipe, on whatever implements it.
 */
public interface NearbyDelightRecipeTracker {
    ResourceKey<Recipe<?>> nearbydelight$getLastClickedRecipe();
    void nearbydelight$setLastClickedRecipe(ResourceKey<Recipe<?>> recipeKey);
}
