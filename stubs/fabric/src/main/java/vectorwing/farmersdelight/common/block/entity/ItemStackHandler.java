// Stand-in for Farmer's Delight (Fabric)'s ItemStackHandler: the Cooking Pot's numbered slots.
package vectorwing.farmersdelight.common.block.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements Container {
    private final List<ItemStack> stacks;

    public ItemStackHandler(int size) {
        this.stacks = new ArrayList<>(Collections.nCopies(size, ItemStack.EMPTY));
    }

    public ItemStack getStackInSlot(int slot) {
        return stacks.get(slot);
    }

    @Override
    public int getContainerSize() {
        return stacks.size();
    }

    @Override
    public ItemStack getItem(int slot) {
        return stacks.get(slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        stacks.set(slot, stack);
    }
}
