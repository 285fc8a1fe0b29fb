// Stand-in for Minecraft 1.21.11's RecipeManager: the server's recipes by key.
package net.minecraft.world.item.crafting;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public class RecipeManager {
    private final Map<ResourceKey<Recipe<?>>, RecipeHolder<?>> recipes = new HashMap<>();

    /** The host's part: a recipe that the data packs would load. */
    public void add(RecipeHolder<?> recipe) {
        recipes.put(recipe.id(), recipe);
    }

    public Optional<RecipeHolder<?>> byKey(ResourceKey<Recipe<?>> key) {
        return Optional.ofNullable(recipes.get(key));
    }
}
