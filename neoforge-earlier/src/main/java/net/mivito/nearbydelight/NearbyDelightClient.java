/*
 * Client-only entry point for the mod: it registers NeoForge's stock ConfigurationScreen as the
 * config screen factory, so the mod's settings can be opened from the client's mod list.
 */
package net.mivito.nearbydelight;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = "nearbydelight", dist = Dist.CLIENT)
public class NearbyDelightClient {
    public NearbyDelightClient(ModContainer container) {
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }
}
