// Stand-in for NeoForge's ItemHandlerHelper.
package net.neoforged.neoforge.items;

import net.minecraft.world.item.ItemStack;

public final class ItemHandlerHelper {
    private ItemHandlerHelper() {}

    /** Inserts into matching stacks first, then into empty slots; returns what did not fit. */
    public static ItemStack insertItemStacked(IItemHandler handler, ItemStack stack, boolean simulate) {
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int i = 0; i < handler.getSlots() && !stack.isEmpty(); i++) {
                if (handler.getStackInSlot(i).isEmpty() == (pass == 1)) stack = handler.insertItem(i, stack, simulate);
            }
        }
        return stack;
    }
}
