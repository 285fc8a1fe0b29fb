// Stand-in for Minecraft 1.21.11's StackedItemContents: item counts that decide whether, and how often, a recipe can be made.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;

public class StackedItemContents {
    private final Map<Holder<Item>, Integer> amounts = new HashMap<>();

    public void accountSimpleStack(ItemStack stack) {
        if (!stack.isEmpty()) amounts.merge(stack.getItem().builtInRegistryHolder(), stack.getCount(), Integer::sum);
    }

    /** Each ingredient takes, times over, the first item it accepts that is left; output gets the items taken, in ingredient order. */
    public boolean canCraft(Recipe<?> recipe, int times, Consumer<Holder<Item>> output) {
        Map<Holder<Item>, Integer> left = new HashMap<>(amounts);
        for (Ingredient ingredient : recipe.placementInfo().ingredients()) {
            Holder<Item> taken = ingredient.items().stream().filter(item -> left.getOrDefault(item, 0) >= times).findFirst().orElse(null);
            if (taken == null) return false;
            left.merge(taken, -times, Integer::sum);
            output.accept(taken);
        }
        return true;
    }

    public int getBiggestCraftableStack(Recipe<?> recipe, int max) {
        int times = 0;
        while (times < max && canCraft(recipe, times + 1, item -> {})) times++;
        return times;
    }
}
