/*
 * Registers the client receiver for the nearby contents sync and hands each received item list to
 * ClientNearbyCache through the client's task queue rather than writing it inside the handler.
 */
package net.mivito.nearbydelight.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.mivito.nearbydelight.network.NearbyContentsSyncPayload;

public class NearbyDelightClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(NearbyContentsSyncPayload.TYPE, (payload, context) -> {
            context.client().execute(() -> ClientNearbyCache.update(payload.items()));
        });
    }
}
