/*
 * Extends NeoForge's config section screen so a tooltip can carry an extra coloured note after a
 * blank line. getTooltipComponent asks serverNote, which returns a note only on the CLIENT section
 * and only once Config.serverLoaded() is true. Server toggles that are off give a red note, and a
 * server radius cap gives a red or gold note.
 */
package net.mivito.nearbydelight.client;

import javax.annotation.Nullable;

import net.mivito.nearbydelight.Config;
import net.mivito.nearbydelight.NearbyStations;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Config screen whose client tooltips get a small note when a value is
 * disabled or capped by the server, so it's obvious why a setting has no effect.
 */
public class NearbyConfigScreen extends ConfigurationScreen.ConfigurationSectionScreen {

    /**
     * Kept so serverNote can skip every section except CLIENT.
     */
    private final ModConfig.Type type;

    public NearbyConfigScreen(Screen parent, ModConfig.Type type, ModConfig config, Component title) {
        super(parent, type, config, title);
        this.type = type;
    }

    public static Screen create(ConfigurationScreen parent, ModConfig.Type type, ModConfig config, Component title) {
        return new NearbyConfigScreen(parent, type, config, title);
    }

    @Override
    protected Component getTooltipComponent(String key, @Nullable ModConfigSpec.Range<?> range) {
        Component base = super.getTooltipComponent(key, range);
        Component note = serverNote(key);
        if (note == null) {
            return base;
        }
        // With a note, the tooltip becomes base, a blank line, then the note. Without one, base is
        // returned unchanged.
        return Component.empty().append(base).append("\n\n").append(note);
    }

    @Nullable
    private Component serverNote(String key) {
        if (type != ModConfig.Type.CLIENT || !Config.serverLoaded()) {
            return null;
        }
        // The smoker and Dungeons Delight toggles also count as disabled when the server turns off
        // nearby cooking itself.
        boolean disabled = switch (key) {
            case "nearbyCookingEnabled" -> !Config.NEARBY_COOKING_ENABLED.get();
            case "smokerEnabled" -> !Config.NEARBY_COOKING_ENABLED.get() || !Config.SMOKER_ENABLED.get();
            case "dungeonsDelightEnabled" -> !Config.NEARBY_COOKING_ENABLED.get()
                    || !Config.DUNGEONS_DELIGHT_ENABLED.get();
            default -> false;
        };
        if (disabled) {
            return Component.translatable("nearbydelight.configuration.disabledByServer")
                    .withStyle(ChatFormatting.RED);
        }
        // A client radius above the server max gets the red note first. With a server max of 16, a
        // radius of 24 shows "limited" with 16, while 8 shows the gold server-max note.
        if (key.equals("searchRadius")) {
            int max = NearbyStations.serverMaxRadius();
            if (Config.SEARCH_RADIUS.get() > max) {
                return Component.translatable("nearbydelight.configuration.limitedByServer", max)
                        .withStyle(ChatFormatting.RED);
            }
            if (max < Config.MAX_RADIUS) {
                return Component.translatable("nearbydelight.configuration.serverMax", max)
                        .withStyle(ChatFormatting.GOLD);
            }
        }
        // Null leaves the tooltip as the superclass built it.
        return null;
    }
}
