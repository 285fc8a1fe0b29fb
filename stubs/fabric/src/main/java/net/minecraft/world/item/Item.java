// Stand-in for Minecraft 1.21.11's Item: an id in the item registry, and its registry holder.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public class Item {
    private static final Map<Identifier, Item> REGISTRY = new HashMap<>();
    final Identifier id;
    private final Holder<Item> holder = () -> this;

    public Item(Identifier id) {
        this.id = id;
        REGISTRY.put(id, this);
    }

    static Item byId(Identifier id) {
        return REGISTRY.get(id);
    }

    public Holder<Item> builtInRegistryHolder() {
        return holder;
    }

    @Override
    public String toString() {
        return id.path();
    }
}
