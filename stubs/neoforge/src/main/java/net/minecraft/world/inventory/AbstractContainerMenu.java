// Stand-in for Minecraft's AbstractContainerMenu: a menu's slots, the station's first, then the player's 36.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public abstract class AbstractContainerMenu {
    public final int containerId;
    public final List<Slot> slots = new ArrayList<>();
    private final MenuType<?> menuType;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId, Container station, Inventory playerInventory) {
        this.menuType = menuType;
        this.containerId = containerId;
        for (int i = 0; i < station.getContainerSize(); i++) addSlot(new Slot(station, i));
        // Player slots go in inventory order; Minecraft's menus add slots 9 to 35 before the
        // hotbar slots 0 to 8.
        for (int i = 0; i < playerInventory.getContainerSize(); i++) addSlot(new Slot(playerInventory, i));
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    public MenuType<?> getType() {
        return menuType;
    }
}
