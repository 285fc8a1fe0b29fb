package net.mivito.nearbydelight;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.player.Player;

/**
 * What one player has chosen for themselves. The server keeps the set per
 * player UUID until that player logs out.
 */
public record PlayerPrefs(boolean cooking, boolean smoker, boolean dungeonsDelight, int radius) {

    public static final PlayerPrefs DEFAULT = new PlayerPrefs(true, true, true, Config.DEFAULT_RADIUS);

    /**
     * Keyed by UUID, so entries outlive the Player object until remove() runs on logout.
     */
    private static final Map<UUID, PlayerPrefs> PREFS = new ConcurrentHashMap<>();

    public static PlayerPrefs of(Player player) {
        // A player who has not sent prefs yet gets DEFAULT.
        return PREFS.getOrDefault(player.getUUID(), DEFAULT);
    }

    /** Records a player's choice, clamping out-of-range values. */
    public static void set(Player player, PlayerPrefs prefs) {
        // Clamps to 1..MAX_RADIUS: 0 becomes 1 and 40 becomes 16. The server's own cap is applied
        // later in NearbyStations.radius.
        final int safeRadius = Math.max(1, Math.min(Config.MAX_RADIUS, prefs.radius()));

        PREFS.put(player.getUUID(), new PlayerPrefs(
                prefs.cooking(),
                prefs.smoker(),
                prefs.dungeonsDelight(),
                safeRadius));
    }

    public static void remove(Player player) {
        PREFS.remove(player.getUUID());
    }

    /**
     * This client's own preferences, read from the client config, or the
     * defaults while that config is not loaded.
     */
    public static PlayerPrefs local() {
        // The defaults apply until the client config file has loaded.
        if (!Config.clientLoaded()) return DEFAULT;

        return new PlayerPrefs(
                Config.CLIENT_NEARBY_COOKING_ENABLED.get(),
                Config.CLIENT_SMOKER_ENABLED.get(),
                Config.CLIENT_DUNGEONS_DELIGHT_ENABLED.get(),
                Config.SEARCH_RADIUS.get());
    }
}
