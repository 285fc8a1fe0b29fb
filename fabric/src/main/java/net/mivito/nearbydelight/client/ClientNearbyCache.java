/*
 * Keeps the latest list of nearby item stacks seen on the client; each update stores the given
 * list as is and bumps a counter so readers can tell a newer list arrived.
 */
package net.mivito.nearbydelight.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class ClientNearbyCache {
    private static List<ItemStack> lastSnapshot = new ArrayList<>();
    private static int version = 0;

    public static void update(List<ItemStack> items) {
        lastSnapshot = items;
        version++;
    }

    public static List<ItemStack> get() {
        return lastSnapshot;
    }

    public static int getVersion() {
        return version;
    }
}
