package net.mivito.nearbydelight;

import javax.annotation.Nullable;

import net.mivito.nearbydelight.compat.DungeonsDelightCompat;
import net.mivito.nearbydelight.mixin.CookingPotBlockEntityAccessor;
import net.mivito.nearbydelight.smoker.SmokerSupport;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.common.ModConfigSpec;

import vectorwing.farmersdelight.common.block.entity.container.CookingPotMenu;

/**
 * Which stations mod handles, and how, in one place.
 *
 * Whether they work is resolved in two layers: the SERVER config turns
 * support on and off for every player, and each player's own
 * {@link PlayerPrefs} opts in or out. Server off always wins.
 */
public final class NearbyStations {

    /** Meal slot in Farmer's Delight's cooking pot GUI. */
    public static final int POT_MEAL_SLOT = 6;

    /**
     * Null means not yet checked. The ModList lookup result is cached after the first call.
     */
    @Nullable private static Boolean dungeonsDelightLoaded;

    private NearbyStations() {}

    private static boolean dungeonsDelightLoaded() {
        if (dungeonsDelightLoaded == null) dungeonsDelightLoaded = ModList.get().isLoaded("dungeonsdelight");
        return dungeonsDelightLoaded;
    }

    /**
     * True when the server permits this feature. Counts as allowed while the
     * server config is not loaded.
     */
    public static boolean serverAllows(ModConfigSpec.BooleanValue flag) {
        // While the server config is not loaded, every flag counts as on.
        return !Config.serverLoaded() || flag.get();
    }

    public static int serverMaxRadius() {
        // Without a loaded server config, the cap is MAX_RADIUS (16).
        return Config.serverLoaded() ? Config.MAX_SEARCH_RADIUS.get() : Config.MAX_RADIUS;
    }

    /** Whose preferences apply: the player's own on a server, the local ones on a client. */
    private static PlayerPrefs prefs(@Nullable Player player) {
        // Server players use the prefs their client sent. Anything else, including null, reads
        // this machine's client config.
        if (player instanceof ServerPlayer sp) return PlayerPrefs.of(sp);

        return PlayerPrefs.local();
    }

    private static boolean isMonsterPot(AbstractContainerMenu menu) {
        // Checks the mod is loaded before DungeonsDelightCompat is touched.
        return dungeonsDelightLoaded() && DungeonsDelightCompat.isMonsterPot(menu);
    }

    /**
     * True when {@code menu} is one of the stations we handle for {@code player}.
     * Handles both conditions:
     * <ol>
     *   <li>Admin allows it globally (server config).</li>
     *   <li>This player opts in (their own prefs).</li>
     * </ol>
     */
    public static boolean isSupported(AbstractContainerMenu menu, @Nullable Player player) {
        // The master switch and the player's own cooking toggle gate every station before any
        // per-station flag.
        if (menu == null || !serverAllows(Config.NEARBY_COOKING_ENABLED)) return false;

        PlayerPrefs p = prefs(player);
        if (!p.cooking()) return false;

        if (menu instanceof CookingPotMenu) return true;
        if (isMonsterPot(menu)) return serverAllows(Config.DUNGEONS_DELIGHT_ENABLED) && p.dungeonsDelight();
        if (SmokerSupport.isSmoker(menu)) return serverAllows(Config.SMOKER_ENABLED) && p.smoker();

        return false;
    }

    /** The smaller of the player's chosen radius and the server's cap. */
    public static int radius(@Nullable Player player) {
        // Example: player picks 12, server cap is 8, so the search uses 8.
        return Math.min(prefs(player).radius(), serverMaxRadius());
    }

    /** The {@link BlockEntity} behind {@code menu}, or null if it is not one of ours. */
    @Nullable
    public static BlockEntity getBlockEntity(AbstractContainerMenu menu, @Nullable Player player) {
        // Disabled or unknown menus give null here, and that stops all nearby searching in
        // NearbyCookingHelper.
        if (!isSupported(menu, player)) return null;

        if (menu instanceof CookingPotMenu pot) return pot.blockEntity;
        if (isMonsterPot(menu)) return DungeonsDelightCompat.getBlockEntity(menu);
        if (SmokerSupport.isSmoker(menu)) return SmokerSupport.getBlockEntity(menu);

        return null;
    }

    /**
     * The grid slot that should not receive recipe items, or -1. Slot 1 on a
     * smoker is its fuel slot.
     */
    public static int skippedGridSlot(AbstractContainerMenu menu, @Nullable Player player) {
        if (!isSupported(menu, player)) return -1;

        // Both pot types share the meal slot index 6.
        if (menu instanceof CookingPotMenu || isMonsterPot(menu)) return POT_MEAL_SLOT;
        if (SmokerSupport.isSmoker(menu)) return SmokerSupport.FUEL_SLOT;

        return -1;
    }

    /**
     * Resets the cooking progress of a Cooking Pot or Monster Pot.
     */
    public static void resetCookTime(AbstractContainerMenu menu) {
        // Smokers and other menus are left untouched.
        if (menu instanceof CookingPotMenu pot) {
            ((CookingPotBlockEntityAccessor) pot.blockEntity).nearbydelight$setCookTime(0);
        } else if (isMonsterPot(menu)) {
            DungeonsDelightCompat.resetCookTime(menu);
        }
    }
}
