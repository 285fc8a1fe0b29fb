// Stand-in for Minecraft 1.21.11's Recipe: what the recipe book needs of a recipe, its ingredients.
package net.minecraft.world.item.crafting;

public interface Recipe<T> {
    PlacementInfo placementInfo();
}
