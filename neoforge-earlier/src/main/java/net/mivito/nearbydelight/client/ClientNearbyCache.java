/*
 * Holds the most recent list of nearby item stacks for client code to read; update stores the
 * given list itself, without copying it.
 */
package net.mivito.nearbydelight.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class ClientNearbyCache {
    private static List<ItemStack> lastSnapshot = new ArrayList<>();

    public static void update(List<ItemStack> items) {
        lastSnapshot = items;
    }

    public static List<ItemStack> get() {
        return lastSnapshot;
    }
}
