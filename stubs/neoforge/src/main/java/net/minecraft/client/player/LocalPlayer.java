// Stand-in for Minecraft's client player: in single player it sees the server player's inventory.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    private final ServerPlayer server;

    public LocalPlayer(ServerPlayer server) {
        super(server.level(), server.getUUID());
        this.server = server;
    }

    /** Stands in for the slot sync packets: the client reads the server's stacks directly. */
    @Override
    public Inventory getInventory() {
        return server.getInventory();
    }
}
