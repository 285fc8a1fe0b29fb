// Stand-in for Farmer's Delight (Fabric)'s ModItems: the crops that the example and the tests use.
package vectorwing.farmersdelight.common.registry;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class ModItems {
    public static final Item CABBAGE = new Item(Identifier.fromNamespaceAndPath("farmersdelight", "cabbage"));
    public static final Item TOMATO = new Item(Identifier.fromNamespaceAndPath("farmersdelight", "tomato"));

    private ModItems() {}
}
