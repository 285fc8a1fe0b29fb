// Stand-in for Minecraft 1.21.11's ItemStack: an item and a count, with the list codec that payloads use.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    /** Each stack as its count, then its item id unless it is empty. */
    public static final StreamCodec<RegistryFriendlyByteBuf, List<ItemStack>> OPTIONAL_LIST_STREAM_CODEC = StreamCodec.of(
            (buffer, stacks) -> {
                // The list size, counts and item ids are written as plain ints and text here,
                // while Minecraft writes var-ints, registry ids and data components.
                buffer.writeInt(stacks.size());
                for (ItemStack stack : stacks) {
                    buffer.writeInt(stack.getCount());
                    if (!stack.isEmpty()) buffer.writeUtf(stack.item.id.toString());
                }
            },
            buffer -> {
                List<ItemStack> stacks = new ArrayList<>();
                for (int size = buffer.readInt(); stacks.size() < size; ) {
                    int count = buffer.readInt();
                    stacks.add(count > 0 ? new ItemStack(Item.byId(Identifier.parse(buffer.readUtf())), count) : EMPTY);
                }
                return stacks;
            });
    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public void shrink(int amount) {
        grow(-amount);
    }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack part = new ItemStack(item, taken);
        shrink(taken);
        return part;
    }

    public ItemStack copy() {
        return isEmpty() ? EMPTY : new ItemStack(item, count);
    }

    public int getMaxStackSize() {
        // This stub always gives 64, while Minecraft reads the stack's max stack size component,
        // so some items stop at 16 or 1.
        return 64;
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
