// Stand-in for Fabric API's ItemVariant: an item as a transferable resource.
package net.fabricmc.fabric.api.transfer.v1.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record ItemVariant(Item item) {
    public static ItemVariant of(Item item) {
        return new ItemVariant(item);
    }

    public ItemStack toStack(int count) {
        return new ItemStack(item, count);
    }
}
