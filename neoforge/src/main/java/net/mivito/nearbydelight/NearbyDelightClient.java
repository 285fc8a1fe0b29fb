/*
 * Client-only entry point, loaded alongside the common one. It puts NearbyConfigScreen behind the
 * mod's config button, and sends the local preferences to the server on login and whenever the
 * client config reloads.
 */
package net.mivito.nearbydelight;

import net.mivito.nearbydelight.client.ClientPrefs;
import net.mivito.nearbydelight.client.NearbyConfigScreen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

@Mod(value = NearbyDelight.MOD_ID, dist = Dist.CLIENT)
public class NearbyDelightClient {
    public NearbyDelightClient(ModContainer container, IEventBus modEventBus) {
        // Registers our config screen as the factory on this mod's config button.
        container.registerExtensionPoint(IConfigScreenFactory.class,
                (mc, parent) -> new ConfigurationScreen(mc, parent,
                        (screen, type, config, title) -> NearbyConfigScreen.create(screen, type, config, title)));

        modEventBus.addListener(ModConfigEvent.Reloading.class, event -> {
            // Reloading fires for this mod's server config too; only client config changes need to
            // be sent.
            if (event.getConfig().getSpec() == Config.CLIENT_SPEC) {
                ClientPrefs.send();
            }
        });

        // The server forgets prefs on logout, so they are sent again on each login.
        NeoForge.EVENT_BUS.addListener(ClientPlayerNetworkEvent.LoggingIn.class, event -> ClientPrefs.send());
    }
}
