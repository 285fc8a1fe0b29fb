// Stand-in for Farmer's Delight's item registry: the items the examples and tests cook with.
package vectorwing.farmersdelight.common.registry;

import net.minecraft.world.item.Item;

public final class ModItems {
    public static final Item ONION = new Item("farmersdelight:onion", 64);
    public static final Item TOMATO = new Item("farmersdelight:tomato", 64);
    public static final Item CABBAGE = new Item("farmersdelight:cabbage", 64);
    public static final Item BEEF_STEW = new Item("farmersdelight:beef_stew", 16);
    public static final Item VEGETABLE_SOUP = new Item("farmersdelight:vegetable_soup", 16);

    private ModItems() {}
}
