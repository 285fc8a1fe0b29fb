package net.mivito.nearbydelight.client;

import net.mivito.nearbydelight.PlayerPrefs;
import net.mivito.nearbydelight.network.PlayerPrefsPayload;
import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Sends this client's own preferences to the server it is connected to.
 */
public final class ClientPrefs {
    private ClientPrefs() {}

    /** Does nothing while the client is not connected; the login resend covers that case. */
    public static void send() {
        if (Minecraft.getInstance().getConnection() == null) return;

        PacketDistributor.sendToServer(PlayerPrefsPayload.from(PlayerPrefs.local()));
    }
}
