// Stand-in for Minecraft's MenuType: the kind of a menu.
package net.minecraft.world.inventory;

public final class MenuType<T extends AbstractContainerMenu> {
    public static final MenuType<SmokerMenu> SMOKER = new MenuType<>("minecraft:smoker");
    private final String id;

    public MenuType(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
