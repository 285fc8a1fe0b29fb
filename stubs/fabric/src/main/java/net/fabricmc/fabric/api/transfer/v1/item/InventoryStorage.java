// Stand-in for Fabric API's InventoryStorage: a container's slots as one item storage, undone when its transaction aborts.
package net.fabricmc.fabric.api.transfer.v1.item;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class InventoryStorage implements Storage<ItemVariant> {
    private final Container container;

    public InventoryStorage(Container container) {
        this.container = container;
    }

    /** Stacks of the same item first, then empty slots. */
    @Override
    public long insert(ItemVariant resource, long maxAmount, TransactionContext transaction) {
        // Neither insert nor extract calls setChanged on the container, unlike Fabric, which marks
        // it changed on the outer commit.
        keepForRollback(transaction);
        long left = maxAmount;
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < container.getContainerSize() && left > 0; i++) {
                ItemStack stack = container.getItem(i);
                if (pass == 0 ? stack.isEmpty() || stack.getItem() != resource.item() : !stack.isEmpty()) continue;
                // Room comes from the item's own stack limit only; the container's getMaxStackSize
                // and canPlaceItem are not consulted, unlike Fabric's slot wrappers.
                int moved = (int) Math.min(left, stack.getMaxStackSize() - stack.getCount());
                if (pass == 0) stack.grow(moved);
                else container.setItem(i, resource.toStack(moved));
                left -= moved;
            }
        }
        return maxAmount - left;
    }

    @Override
    public long extract(ItemVariant resource, long maxAmount, TransactionContext transaction) {
        keepForRollback(transaction);
        long left = maxAmount;
        for (int i = 0; i < container.getContainerSize() && left > 0; i++) {
            ItemStack stack = container.getItem(i);
            if (stack.isEmpty() || stack.getItem() != resource.item()) continue;
            int moved = (int) Math.min(left, stack.getCount());
            stack.shrink(moved);
            left -= moved;
        }
        return maxAmount - left;
    }

    @Override
    public Iterable<StorageView<ItemVariant>> nonEmptyViews() {
        List<StorageView<ItemVariant>> views = new ArrayList<>();
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack stack = container.getItem(i);
            if (!stack.isEmpty()) views.add(new View(ItemVariant.of(stack.getItem()), stack.getCount()));
        }
        return views;
    }

    private void keepForRollback(TransactionContext transaction) {
        List<ItemStack> saved = new ArrayList<>();
        for (int i = 0; i < container.getContainerSize(); i++) saved.add(container.getItem(i).copy());
        transaction.addRollback(() -> {
            for (int i = 0; i < saved.size(); i++) container.setItem(i, saved.get(i));
        });
    }

    private record View(ItemVariant getResource, long getAmount) implements StorageView<ItemVariant> {
    }
}
