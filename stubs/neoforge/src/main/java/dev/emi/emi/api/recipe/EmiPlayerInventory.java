// Stand-in for EMI's EmiPlayerInventory: the stacks EMI counts as the player's.
package dev.emi.emi.api.recipe;

import java.util.List;

import dev.emi.emi.api.stack.EmiStack;

public class EmiPlayerInventory {
    private final List<EmiStack> stacks;

    public EmiPlayerInventory(List<EmiStack> stacks) {
        this.stacks = stacks;
    }

    public List<EmiStack> getStacks() {
        return stacks;
    }
}
