// Stand-in for EMI's EmiIngredient: the stacks one recipe input accepts.
package dev.emi.emi.api.stack;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.world.item.crafting.Ingredient;

public interface EmiIngredient {
    List<EmiStack> getEmiStacks();

    default boolean isEmpty() {
        return getEmiStacks().stream().allMatch(EmiStack::isEmpty);
    }

    static EmiIngredient of(Ingredient ingredient) {
        // An empty Ingredient gives an ingredient with no stacks, which isEmpty still reports as
        // empty; EMI returns its EMPTY stack instead.
        List<EmiStack> stacks = Stream.of(ingredient.getItems()).map(EmiStack::of).toList();
        return () -> stacks;
    }
}
