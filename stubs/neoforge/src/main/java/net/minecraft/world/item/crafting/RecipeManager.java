// Stand-in for Minecraft's RecipeManager: the recipes the data packs loaded, by id.
package net.minecraft.world.item.crafting;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class RecipeManager {
    private final Map<ResourceLocation, RecipeHolder<?>> recipes = new HashMap<>();

    /** What a data pack does when it loads a recipe. */
    public <T extends Recipe<?>> RecipeHolder<T> add(String id, T recipe) {
        RecipeHolder<T> holder = new RecipeHolder<>(ResourceLocation.parse(id), recipe);
        recipes.put(holder.id(), holder);
        return holder;
    }

    public Optional<RecipeHolder<?>> byKey(ResourceLocation id) {
        return Optional.ofNullable(recipes.get(id));
    }
}
