package net.mivito.nearbydelight;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The server and client config tiers, kept separate so they can't be confused:
 *
 * SERVER is loaded on dedicated servers and in single-player. These flags are
 * the absolute on/off switches for a server operator, so a client can't turn
 * them back on once the server has disabled them.
 *
 * CLIENT is loaded only on clients. These are per-player preferences.
 *
 * Some values are defined in both, but these are two different settings. The
 * stricter one always wins.
 */
public class Config {
    /**
     * Each setting joins whichever builder it is chained from, so a define must stay on the right
     * one. The same key (for example "smokerEnabled") can then live in both files as two separate
     * settings.
     */
    private static final ModConfigSpec.Builder SERVER = new ModConfigSpec.Builder();
    private static final ModConfigSpec.Builder CLIENT = new ModConfigSpec.Builder();

    public static final int DEFAULT_RADIUS = 5;
    /**
     * Hard ceiling for every radius: the upper bound of maxSearchRadius and searchRadius, the clamp
     * in PlayerPrefs.set, and the fallback cap used while the server config is not loaded.
     */
    public static final int MAX_RADIUS = 16;

    // ---- server (dedicated server + single-player) ----

    public static final ModConfigSpec.BooleanValue NEARBY_COOKING_ENABLED = SERVER
        .comment("If false, no station (Cooking Pot, Monster Pot, Smoker) will search nearby containers for anyone on this server")
        .translation("nearbydelight.configuration.server.nearbyCookingEnabled")
        .define("nearbyCookingEnabled", true);

    public static final ModConfigSpec.BooleanValue SMOKER_ENABLED = SERVER
        .comment("If false, the vanilla Smoker won't pull from nearby containers for anyone on this server")
        .translation("nearbydelight.configuration.server.smokerEnabled")
        .define("smokerEnabled", true);

    public static final ModConfigSpec.BooleanValue DUNGEONS_DELIGHT_ENABLED = SERVER
        .comment("If false, Dungeons Delight's Monster Pot won't pull from nearby containers for anyone on this server")
        .translation("nearbydelight.configuration.server.dungeonsDelightEnabled")
        .define("dungeonsDelightEnabled", true);

    public static final ModConfigSpec.IntValue MAX_SEARCH_RADIUS = SERVER
        .comment("The biggest search radius players are allowed to use")
        .translation("nearbydelight.configuration.server.maxSearchRadius")
        .defineInRange("maxSearchRadius", MAX_RADIUS, 1, MAX_RADIUS);

    // ---- client (the player) ----

    public static final ModConfigSpec.BooleanValue CLIENT_NEARBY_COOKING_ENABLED = CLIENT
        .comment("Turn nearby cooking off just for you")
        .translation("nearbydelight.configuration.nearbyCookingEnabled")
        .define("nearbyCookingEnabled", true);

    public static final ModConfigSpec.BooleanValue CLIENT_SMOKER_ENABLED = CLIENT
        .comment("Turn the Smoker support off just for you")
        .translation("nearbydelight.configuration.smokerEnabled")
        .define("smokerEnabled", true);

    public static final ModConfigSpec.BooleanValue CLIENT_DUNGEONS_DELIGHT_ENABLED = CLIENT
        .comment("Turn the Monster Pot support off just for you")
        .translation("nearbydelight.configuration.dungeonsDelightEnabled")
        .define("dungeonsDelightEnabled", true);

    /**
     * The radius is checked per axis. A radius of 5 covers an 11x11x11 cube around the station.
     */
    public static final ModConfigSpec.IntValue SEARCH_RADIUS = CLIENT
        .comment("How many blocks out (in each direction) to search for nearby containers, the server can limit this")
        .translation("nearbydelight.configuration.searchRadius")
        .defineInRange("searchRadius", DEFAULT_RADIUS, 1, MAX_RADIUS);

    /**
     * Static fields initialise in textual order, so both specs are built only after every define
     * above. A value declared below these lines would not be part of its spec.
     */
    public static final ModConfigSpec SERVER_SPEC = SERVER.build();
    public static final ModConfigSpec CLIENT_SPEC = CLIENT.build();

    private static boolean validateBlockName(final Object obj) {
        return obj instanceof final String blockName && BuiltInRegistries.BLOCK.containsKey(ResourceLocation.parse(blockName));
    }

    /** True once the server config has been loaded. */
    public static boolean serverLoaded() {
        return SERVER_SPEC.isLoaded();
    }

    public static boolean clientLoaded() {
        return CLIENT_SPEC.isLoaded();
    }
}
