// Stand-in for Minecraft's Player: an id, an inventory, the open menu and a tick counter.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;

public abstract class Player {
    private final UUID uuid;
    private final Level level;
    private final Inventory inventory = new Inventory(this);
    /** The menu the player has open, or null while no station is open. */
    public AbstractContainerMenu containerMenu;
    public int tickCount;

    protected Player(Level level, UUID uuid) {
        this.level = level;
        this.uuid = uuid;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Level level() {
        return level;
    }

    public Inventory getInventory() {
        return inventory;
    }
}
