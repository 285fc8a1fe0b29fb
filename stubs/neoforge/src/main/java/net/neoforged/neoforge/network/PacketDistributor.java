// Stand-in for NeoForge's PacketDistributor over the in-memory connection of the integrated server.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {}

    /** Reaches the player only while their client is connected. */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        ClientPacketListener connection = Minecraft.getInstance().getConnection();
        // Also requires that the local client's server player is this one; any other send is
        // dropped, whereas NeoForge sends over the player's own connection.
        if (connection != null && connection.serverPlayer == player) {
            PayloadRegistrar.deliver(true, payload, Minecraft.getInstance().player);
        }
    }

    public static void sendToServer(CustomPacketPayload payload) {
        ClientPacketListener connection = Minecraft.getInstance().getConnection();
        if (connection != null) PayloadRegistrar.deliver(false, payload, connection.serverPlayer);
    }
}
