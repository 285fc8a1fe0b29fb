// Stand-in for Minecraft 1.21.11's Inventory: the player's 36 main slots.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final Player player;
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));

    public Inventory(Player player) {
        this.player = player;
    }

    public List<ItemStack> getNonEquipmentItems() {
        return items;
    }

    /** Tops up stacks of the same item, then fills empty slots; the stack keeps what does not fit. */
    public boolean add(ItemStack stack) {
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            ItemStack own = items.get(i);
            if (own.isEmpty() || own.getItem() != stack.getItem()) continue;
            int moved = Math.min(stack.getCount(), own.getMaxStackSize() - own.getCount());
            own.grow(moved);
            stack.shrink(moved);
        }
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            if (items.get(i).isEmpty()) items.set(i, stack.split(stack.getCount()));
        }
        return stack.isEmpty();
    }

    /** What does not fit is dropped at the player's feet; this stand-in keeps no dropped items. */
    public void placeItemBackInInventory(ItemStack stack, boolean sendPacket) {
        add(stack);
        stack.setCount(0);
    }

    public void fillStackedContents(StackedItemContents contents) {
        items.forEach(contents::accountSimpleStack);
    }
}
