// Stand-in for Minecraft 1.21.11's Items: the vanilla items that the example and the tests use.
package net.minecraft.world.item;

import net.minecraft.resources.Identifier;

public final class Items {
    public static final Item AIR = register("air");
    public static final Item CARROT = register("carrot");
    public static final Item POTATO = register("potato");
    public static final Item BEETROOT = register("beetroot");
    public static final Item COD = register("cod");
    public static final Item COBBLESTONE = register("cobblestone");

    private Items() {}

    private static Item register(String path) {
        return new Item(Identifier.withDefaultNamespace(path));
    }
}
