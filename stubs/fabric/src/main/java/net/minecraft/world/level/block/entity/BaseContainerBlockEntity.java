// Stand-in for Minecraft 1.21.11's BaseContainerBlockEntity: a block entity that is a container of item slots.
package net.minecraft.world.level.block.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public abstract class BaseContainerBlockEntity extends BlockEntity implements Container {
    private final List<ItemStack> items;

    protected BaseContainerBlockEntity(BlockPos pos, int size) {
        super(pos);
        this.items = new ArrayList<>(Collections.nCopies(size, ItemStack.EMPTY));
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        // The stack is stored as is here, while Minecraft's setItem also caps its count and marks
        // the block entity changed.
        items.set(slot, stack);
    }
}
