// Stand-in for Minecraft's Ingredient: the items a recipe slot accepts.
package net.minecraft.world.item.crafting;

import java.util.function.Predicate;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class Ingredient implements Predicate<ItemStack> {
    private final Item[] items;

    private Ingredient(Item[] items) {
        this.items = items;
    }

    public static Ingredient of(Item... items) {
        return new Ingredient(items);
    }

    public ItemStack[] getItems() {
        ItemStack[] stacks = new ItemStack[items.length];
        for (int i = 0; i < items.length; i++) stacks[i] = new ItemStack(items[i]);
        return stacks;
    }

    public boolean isEmpty() {
        return items.length == 0;
    }

    /**
     * An empty ingredient matches nothing here, where Minecraft's matches an empty stack.
     */
    @Override
    public boolean test(ItemStack stack) {
        for (Item item : items) {
            if (!stack.isEmpty() && stack.getItem() == item) return true;
        }
        return false;
    }
}
