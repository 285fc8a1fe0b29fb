// Stand-in for Fabric API's ItemStorage: the item storage lookup, answering for container block entities.
package net.fabricmc.fabric.api.transfer.v1.item;

import net.fabricmc.fabric.api.lookup.v1.block.BlockApiLookup;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.minecraft.core.Direction;
import net.minecraft.world.Container;

public final class ItemStorage {
    public static final BlockApiLookup<Storage<ItemVariant>, Direction> SIDED =
            (level, pos, side) -> level.getBlockEntity(pos) instanceof Container container ? new InventoryStorage(container) : null;

    private ItemStorage() {}
}
