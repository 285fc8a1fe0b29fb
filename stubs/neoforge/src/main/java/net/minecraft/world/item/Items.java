// Stand-in for Minecraft's Items: the vanilla items the examples and tests use.
package net.minecraft.world.item;

public final class Items {
    public static final Item AIR = new Item("air", 64);
    public static final Item BEEF = new Item("beef", 64);
    public static final Item COOKED_BEEF = new Item("cooked_beef", 64);
    public static final Item CARROT = new Item("carrot", 64);
    public static final Item POTATO = new Item("potato", 64);
    public static final Item BOWL = new Item("bowl", 64);
    public static final Item COAL = new Item("coal", 64);

    private Items() {}
}
