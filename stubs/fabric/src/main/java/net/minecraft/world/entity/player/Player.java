// Stand-in for Minecraft 1.21.11's Player: its level, inventory and open menu.
package net.minecraft.world.entity.player;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public abstract class Player {
    private final Level level;
    private final Inventory inventory = new Inventory(this);
    /** The open menu: the player's own inventory menu while no other is open. */
    public AbstractContainerMenu containerMenu = new AbstractContainerMenu(0) {};

    protected Player(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public boolean isCreative() {
        return false;
    }
}
