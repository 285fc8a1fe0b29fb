// Stand-in for Minecraft's client: joins the integrated server and leaves it, posting the login events.
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    @Nullable public LocalPlayer player;
    /** The client's view of the level: in single player, the integrated server's own. */
    @Nullable public Level level;
    @Nullable private ClientPacketListener connection;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    @Nullable
    public ClientPacketListener getConnection() {
        return connection;
    }

    public void login(ServerPlayer serverPlayer) {
        connection = new ClientPacketListener(serverPlayer);
        player = new LocalPlayer(serverPlayer);
        level = serverPlayer.level();
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
    }

    public void logout() {
        ServerPlayer serverPlayer = connection.serverPlayer;
        connection = null;
        player = null;
        level = null;
        // Posts the server's logged-out event from the client side; in the game the server posts
        // it, and the client posts its own LoggingOut event.
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(serverPlayer));
    }
}
