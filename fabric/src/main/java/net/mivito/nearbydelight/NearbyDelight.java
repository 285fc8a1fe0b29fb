package net.mivito.nearbydelight;

import net.fabricmc.api.ModInitializer;
import net.mivito.nearbydelight.network.NearbyDelightNetworking;

/**
 * The main entrypoint. It registers the payloads and the server's recipe-transfer receiver.
 */
public class NearbyDelight implements ModInitializer {
    @Override
    public void onInitialize() {
        NearbyDelightNetworking.register();
    }
}
