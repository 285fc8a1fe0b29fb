// Stand-in for Minecraft's Item: a registered item type with its stack limit.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Item {
    private final ResourceLocation id;
    private final int maxStackSize;

    public Item(String id, int maxStackSize) {
        this.id = ResourceLocation.parse(id);
        this.maxStackSize = maxStackSize;
        // Registers itself on construction, where Minecraft registers items separately.
        BuiltInRegistries.ITEM.put(this.id, this);
    }

    public int getDefaultMaxStackSize() {
        return maxStackSize;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
