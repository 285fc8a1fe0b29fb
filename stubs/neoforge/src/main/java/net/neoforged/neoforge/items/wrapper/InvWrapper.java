// Stand-in for NeoForge's InvWrapper: a vanilla Container as an item handler.
package net.neoforged.neoforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

public class InvWrapper implements IItemHandler {
    private final Container container;

    public InvWrapper(Container container) {
        this.container = container;
    }

    @Override
    public int getSlots() {
        return container.getContainerSize();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return container.getItem(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack here = container.getItem(slot);
        if (stack.isEmpty() || !here.isEmpty() && !ItemStack.isSameItem(here, stack)) return stack;
        // Ignores the container's own stack limit and canPlaceItem, both of which NeoForge's
        // wrapper checks, and never calls setChanged.
        int moved = Math.min(stack.getCount(), stack.getMaxStackSize() - here.getCount());
        if (moved <= 0) return stack;
        if (!simulate) {
            if (here.isEmpty()) container.setItem(slot, stack.copyWithCount(moved));
            else here.grow(moved);
        }
        return stack.copyWithCount(stack.getCount() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack here = container.getItem(slot);
        int taken = Math.min(amount, here.getCount());
        if (taken <= 0) return ItemStack.EMPTY;
        return simulate ? here.copyWithCount(taken) : container.removeItem(slot, taken);
    }
}
