// Stand-in for EMI's EmiStack: an item stack and its amount.
package dev.emi.emi.api.stack;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public final class EmiStack implements EmiIngredient {
    private final ItemStack stack;

    private EmiStack(ItemStack stack) {
        this.stack = stack;
    }

    public static EmiStack of(ItemStack stack) {
        return new EmiStack(stack.copy());
    }

    /**
     * Returns the held copy itself, so changes to it show in this stack; EMI builds a new
     * ItemStack on each call.
     */
    public ItemStack getItemStack() {
        return stack;
    }

    public long getAmount() {
        return stack.getCount();
    }

    @Override
    public boolean isEmpty() {
        return stack.isEmpty();
    }

    @Override
    public List<EmiStack> getEmiStacks() {
        return List.of(this);
    }

    @Override
    public String toString() {
        return stack.toString();
    }
}
