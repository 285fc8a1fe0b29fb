// Stand-in for Minecraft's built-in registries: ids of the items and blocks the game knows.
package net.minecraft.core.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    public static final Map<ResourceLocation, Item> ITEM = new HashMap<>();
    /** Blocks are never placed as such here; the ids of the block-like items stand for them. */
    public static final Map<ResourceLocation, Item> BLOCK = ITEM;

    private BuiltInRegistries() {}
}
