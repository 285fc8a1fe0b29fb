// Stand-in for Minecraft 1.21.1's StackedContents: item counts and whether they cover a recipe.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;

public class StackedContents {
    private final Map<Item, Integer> contents = new HashMap<>();

    public void accountStack(ItemStack stack) {
        if (!stack.isEmpty()) contents.merge(stack.getItem(), stack.getCount(), Integer::sum);
    }

    public void clear() {
        contents.clear();
    }

    /**
     * True when the counts cover {@code times} sets of the recipe; {@code chosen} then receives
     * the item picked for each ingredient, in order.
     */
    public boolean canCraft(Recipe<?> recipe, @Nullable List<Item> chosen, int times) {
        List<Ingredient> ingredients = recipe.getIngredients().stream().filter(i -> !i.isEmpty()).toList();
        Item[] picks = new Item[ingredients.size()];
        if (!assign(ingredients, 0, picks, new HashMap<>(contents), times)) return false;
        if (chosen != null) chosen.addAll(List.of(picks));
        return true;
    }

    private static boolean assign(List<Ingredient> ingredients, int index, Item[] picks, Map<Item, Integer> left, int times) {
        if (index == ingredients.size()) return true;
        for (ItemStack option : ingredients.get(index).getItems()) {
            Item item = option.getItem();
            int have = left.getOrDefault(item, 0);
            if (have < times) continue;
            left.put(item, have - times);
            picks[index] = item;
            if (assign(ingredients, index + 1, picks, left, times)) return true;
            left.put(item, have);
        }
        return false;
    }

    /** The most sets of the recipe the counts cover, at most one full stack. */
    public int getBiggestCraftableStack(Recipe<?> recipe, @Nullable List<Item> chosen) {
        int times = 0;
        while (times < 64 && canCraft(recipe, null, times + 1)) times++;
        if (times > 0 && chosen != null) canCraft(recipe, chosen, times);
        return times;
    }
}
