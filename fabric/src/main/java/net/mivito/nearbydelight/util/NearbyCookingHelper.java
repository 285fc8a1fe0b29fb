/*
 * Finds block entities in a cube around a position and reaches their item storages through the
 * Fabric transfer API. One pass counts stacks for recipe matching, another builds a list for
 * client sync, and extract and insert move items inside outer transactions. Every scan uses
 * findNearbyStoragePositions, so all share one cube shape and skip the center block.
 */
package net.mivito.nearbydelight.util;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.mivito.nearbydelight.Config;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.StackedItemContents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class NearbyCookingHelper {
    private NearbyCookingHelper() {
    }

    /**
     * Adds every non-empty storage view in range to the recipe-matching counts; it does nothing
     * when disabled in config or on a client level, leaving contents untouched.
     */
    public static void addNearbyStacksToContents(Level level, BlockPos center, StackedItemContents contents) {
        if (!Config.get().nearbyCookingEnabled) return;
        if (!(level instanceof ServerLevel serverLevel)) return;

        int radius = Config.get().searchRadius;
        List<BlockPos> nearbyPositions = findNearbyStoragePositions(serverLevel, center, radius);

        for (BlockPos pos : nearbyPositions) {
            Storage<ItemVariant> storage = ItemStorage.SIDED.find(serverLevel, pos, null);
            if (storage == null) continue;

            for (StorageView<ItemVariant> view : storage.nonEmptyViews()) {
                long amount = view.getAmount();
                if (amount <= 0) continue;
                // The count is clamped because storages report long amounts while a stack holds an
                // int.
                ItemStack stack = view.getResource().toStack((int) Math.min(amount, Integer.MAX_VALUE));
                contents.accountSimpleStack(stack);
            }
        }
    }

    /**
     * Pulls up to amount of the item from nearby storages in scan order, recording how much came
     * from each position. For example, asking for 5 with 3 in the first storage and 4 in the
     * second yields entries of 3 and 2. The single transaction is committed even when fewer than
     * amount were found, so a caller learns any shortfall by summing the entries.
     */
    public static List<ProvenanceEntry> extractItemFromNearby(ServerLevel level, BlockPos center,
                                                              int radius, Item item, int amount) {
        List<ProvenanceEntry> provenance = new ArrayList<>();

        if (amount <= 0) return provenance;

        ItemVariant resourceVariant = ItemVariant.of(item);
        int remaining = amount;

        try (Transaction tx = Transaction.openOuter()) {
            List<BlockPos> nearbyPositions = findNearbyStoragePositions(level, center, radius);
            for (BlockPos pos : nearbyPositions) {
                if (remaining <= 0) break;
                Storage<ItemVariant> storage = ItemStorage.SIDED.find(level, pos, null);
                if (storage == null) continue;

                long extracted = storage.extract(resourceVariant, remaining, tx);
                if (extracted > 0) {
                    provenance.add(new ProvenanceEntry(pos, (int) extracted));
                    remaining -= (int) extracted;
                }
            }
            tx.commit();
        }

        return provenance;
    }

    /**
     * Returns how many items the storage at pos accepted, which may be less than amount; it
     * returns zero when amount is not positive or no storage is found.
     */
    public static int insertIntoContainer(ServerLevel level, BlockPos pos, Item item, int amount) {
        if (amount <= 0) return 0;

        Storage<ItemVariant> storage = ItemStorage.SIDED.find(level, pos, null);
        if (storage == null) return 0;

        ItemVariant variant = ItemVariant.of(item);
        try (Transaction tx = Transaction.openOuter()) {
            long inserted = storage.insert(variant, amount, tx);
            tx.commit();
            return (int) inserted;
        }
    }

    /**
     * Unlike addNearbyStacksToContents, this keeps one stack per view, so the same item can appear
     * several times in the list.
     */
    public static List<ItemStack> collectNearbySnapshot(ServerLevel level, BlockPos center, int radius) {
        if (!Config.get().nearbyCookingEnabled) return List.of();
        List<ItemStack> result = new ArrayList<>();
        List<BlockPos> nearbyPositions = findNearbyStoragePositions(level, center, radius);

        for (BlockPos pos : nearbyPositions) {
            Storage<ItemVariant> storage = ItemStorage.SIDED.find(level, pos, null);
            if (storage == null) continue;

            for (StorageView<ItemVariant> view : storage.nonEmptyViews()) {
                long amount = view.getAmount();
                if (amount <= 0) continue;
                ItemStack stack = view.getResource().toStack((int) Math.min(amount, Integer.MAX_VALUE));
                result.add(stack);
            }
        }
        return result;
    }

    /**
     * Scans a cube of side 2 × radius + 1 and keeps every position holding any block entity;
     * radius 2 checks 125 positions minus the center, 124 in all. Storage lookup later skips those
     * without item storage, and a negative radius yields an empty list.
     */
    private static List<BlockPos> findNearbyStoragePositions(ServerLevel level, BlockPos center, int radius) {
        List<BlockPos> found = new ArrayList<>();
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();

        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    if (x == 0 && y == 0 && z == 0) continue;
                    cursor.set(center.getX() + x, center.getY() + y, center.getZ() + z);
                    if (level.getBlockEntity(cursor) == null) continue;
                    // The cursor is reused on every step, so an immutable copy is needed before
                    // storing it.
                    found.add(cursor.immutable());
                }
            }
        }
        return found;
    }
}
