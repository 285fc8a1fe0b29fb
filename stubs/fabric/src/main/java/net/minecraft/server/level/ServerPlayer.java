// Stand-in for Minecraft 1.21.11's ServerPlayer: a player on the server, who opens menus.
package net.minecraft.server.level;

import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private int containerCounter;

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    public void openMenu(MenuProvider provider) {
        containerMenu = provider.createMenu(++containerCounter, getInventory(), this);
    }
}
