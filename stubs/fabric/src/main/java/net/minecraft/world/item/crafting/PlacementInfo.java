// Stand-in for Minecraft 1.21.11's PlacementInfo: a recipe's ingredients in grid order.
package net.minecraft.world.item.crafting;

import java.util.List;

public record PlacementInfo(List<Ingredient> ingredients) {
}
