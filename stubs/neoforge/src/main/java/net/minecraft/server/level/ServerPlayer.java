// Stand-in for Minecraft's ServerPlayer: opens menus and ticks, posting NeoForge's player events.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerContainerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);
    private int containerCounter;

    public ServerPlayer(Level level, UUID uuid) {
        super(level, uuid);
    }

    public void openMenu(MenuProvider provider) {
        // Minecraft closes the open menu first and wraps ids at 100; here ids just count up.
        containerMenu = provider.createMenu(++containerCounter, getInventory(), this);
        NeoForge.EVENT_BUS.post(new PlayerContainerEvent.Open(this, containerMenu));
    }

    public void tick() {
        tickCount++;
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }
}
