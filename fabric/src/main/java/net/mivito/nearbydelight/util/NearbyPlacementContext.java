/*
 * Holds one global level, position and radius in static fields shared by all callers, so set must
 * come before work that reads them and clear after it. isActive reports whether both level and
 * position are present.
 */
package net.mivito.nearbydelight.util;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public final class NearbyPlacementContext {
    private static ServerLevel level;
    private static BlockPos pos;
    private static int radius;

    private NearbyPlacementContext() {}

    public static void set(ServerLevel newLevel, BlockPos newPos, int newRadius) {
        NearbyPlacementContext.level = newLevel;
        NearbyPlacementContext.pos = newPos;
        NearbyPlacementContext.radius = newRadius;
    }

    /**
     * Radius keeps its last value; only level and pos decide isActive.
     */
    public static void clear() {
        NearbyPlacementContext.level = null;
        NearbyPlacementContext.pos = null;
    }

    public static boolean isActive() {
        return level != null && pos != null;
    }

    public static ServerLevel getLevel() {
        return level;
    }

    public static BlockPos getPos() {
        return pos;
    }

    public static int getRadius() {
        return radius;
    }
}
