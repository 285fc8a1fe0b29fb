// Stand-in for Minecraft 1.21.11's Ingredient: the items that one recipe slot accepts.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;

public record Ingredient(List<Holder<Item>> items) {
    public static Ingredient of(Item... items) {
        return new Ingredient(Arrays.stream(items).map(Item::builtInRegistryHolder).toList());
    }
}
