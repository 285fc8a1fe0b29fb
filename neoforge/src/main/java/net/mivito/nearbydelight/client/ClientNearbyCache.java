package net.mivito.nearbydelight.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/**
 * Client-side mirror of the ingredients found in nearby cooking stations for
 * the container the player has open.
 */
public class ClientNearbyCache {

    private static List<ItemStack> lastSnapshot = new ArrayList<>();
    private static boolean changed;

    public static void update(List<ItemStack> items) {
        // The list is kept as passed in, not copied, and get() hands back that same reference.
        lastSnapshot = items;
        changed = true;
    }

    public static List<ItemStack> get() {
        return lastSnapshot;
    }

    /**
     * Reports whether update() ran since the last call and clears the flag, so each change is seen
     * only once.
     */
    public static boolean consumeChanged() {
        boolean was = changed;
        changed = false;
        return was;
    }
}
