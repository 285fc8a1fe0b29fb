package net.mivito.nearbydelight;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.StackedContents;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;

public class NearbyCookingHelper {

    /**
     * Adds all nearby items to the {@link StackedContents} used for recipe matching.
     */
    public static void addNearbyStacksToContents(StackedContents contents, AbstractContainerMenu stationMenu, Player player) {
        forEachNearbyStack(stationMenu, player,
            (handler, pos, slot, stack) -> contents.accountStack(stack));
    }

    /**
     * Returns a copy of every non-empty stack available nearby.
     */
    public static List<ItemStack> collectNearbyStacks(AbstractContainerMenu stationMenu, Player player) {
        List<ItemStack> result = new ArrayList<>();
        forEachNearbyStack(stationMenu, player,
            (handler, pos, slot, stack) -> result.add(stack.copy()));
        return result;
    }

    // Remembers where each filled ingredient slot came from, so leftovers can go back
    private record SourceRef(Level level, BlockPos pos, int slot) {}
    /**
     * Keyed by Slot identity (Slot keeps Object's equals()), weakly, so the slots of closed menus
     * drop out. It holds one source per slot: a later pull into the same slot replaces the earlier
     * source. It is static, so every player and station share it.
     */
    private static final Map<Slot, SourceRef> slotSources = new WeakHashMap<>();

    /**
     * Walks nearby containers and pulls up to {@code maxAmount} of the first stack
     * matching {@code stack}. Returns how much is still wanted, or -1 if nothing was taken.
     */
    public static int tryMoveFromNearby(AbstractContainerMenu stationMenu, Player player, Slot slot, ItemStack stack, int maxAmount) {
        // A one-element array lets the lambda write the result. It stays -1 until some stack
        // actually yields items.
        int[] remaining = {-1}; // -1 = no match yet
        forEachNearbyStack(stationMenu, player, (handler, pos, containerSlot, itemStack) -> {
            // Only the first container that gives items is used per call. The walk still runs to
            // the end but does nothing more.
            if (remaining[0] != -1) return;
            if (!ItemStack.isSameItem(itemStack, stack)) return;
            int take = org.joml.Math.min(maxAmount, itemStack.getCount());
            // Extraction can return less than asked or nothing. An empty result leaves remaining
            // at -1, so the next matching stack gets a try.
            ItemStack pulled = handler.extractItem(containerSlot, take, false);
            if (pulled.isEmpty()) return;
            // An occupied slot is grown by the pulled count rather than replaced.
            if (slot.getItem().isEmpty()) slot.set(pulled);
            else slot.getItem().grow(pulled.getCount());
            slotSources.put(slot, new SourceRef(player.level(), pos, containerSlot));
            // Example: maxAmount 10, source holds 4, so 4 are pulled and 6 is returned.
            remaining[0] = maxAmount - pulled.getCount();
        });
        return remaining[0];
    }

    /**
     * Tries to stick {@code stack} back into the container its item came from.
     * Returns the leftover that wouldn't fit, or null if nothing was filed away or the source is
     * gone.
     */
    public static ItemStack tryReturnToSource(Slot targetSlot, ItemStack stack) {
        // remove() makes each recorded source good for one return only. A second call for the same
        // slot returns null.
        SourceRef ref = slotSources.remove(targetSlot);
        if (ref == null) return null; // No source recorded for this slot

        // The handler is looked up again, so a container removed since the pull gets nothing and
        // the stack goes to the player instead.
        IItemHandler handler = ref.level().getCapability(Capabilities.ItemHandler.BLOCK, ref.pos(), null);
        if (handler == null) return null;
        // Merges into existing matching stacks in the source first. The result is whatever did not
        // fit, empty if everything went back.
        return ItemHandlerHelper.insertItemStacked(handler, stack, false);
    }

    private interface StackVisitor {
        void visit(IItemHandler handler, BlockPos pos, int slot, ItemStack stack);
    }

    /**
     * Walks every block entity in chunks within the configured radius, gets its item handler,
     * and calls the visitor for each non-empty stack.
     */
    private static void forEachNearbyStack(AbstractContainerMenu stationMenu, Player player, StackVisitor visitor) {
        BlockEntity stationBE = NearbyStations.getBlockEntity(stationMenu, player);
        if (stationBE == null) return;

        Level level = stationBE.getLevel();
        if (level == null) return;

        int radius = NearbyStations.radius(player);
        BlockPos stationPos = stationBE.getBlockPos();

        List<BlockPos> snapshot = new ArrayList<>();
        // ">> 4" is floor division by 16, which also holds for negatives. Example: x = -3, radius
        // 5 gives chunk -1 (from -8) through chunk 0 (from 2).
        int minChunkX = (stationPos.getX() - radius) >> 4;
        int maxChunkX = (stationPos.getX() + radius) >> 4;
        int minChunkZ = (stationPos.getZ() - radius) >> 4;
        int maxChunkZ = (stationPos.getZ() + radius) >> 4;

        for (int cx = minChunkX; cx <= maxChunkX; cx++) {
            for (int cz = minChunkZ; cz <= maxChunkZ; cz++) {
                // getChunkNow only returns already loaded chunks. Unloaded ones are skipped, never
                // loaded.
                LevelChunk chunk = level.getChunkSource().getChunkNow(cx, cz);
                if (chunk == null) continue;
                for (BlockPos bePos : chunk.getBlockEntities().keySet()) {
                    // The station's own block entity is left out so it never draws from itself.
                    if (bePos.equals(stationPos)) continue;
                    if (Math.abs(bePos.getX() - stationPos.getX()) <= radius
                            && Math.abs(bePos.getY() - stationPos.getY()) <= radius
                            && Math.abs(bePos.getZ() - stationPos.getZ()) <= radius) {
                        snapshot.add(bePos);
                    }
                }
            }
        }

        // Sort closest-first so recipes prefer nearby ingredients
        snapshot.sort(Comparator.comparingDouble(pos -> pos.distSqr(stationPos)));

        // List.sort is stable, so positions at equal distance keep chunk iteration order.
        for (BlockPos bePos : snapshot) {
            IItemHandler handler = level.getCapability(Capabilities.ItemHandler.BLOCK, bePos, null);
            if (handler == null) continue;
            for (int i = 0; i < handler.getSlots(); i++) {
                ItemStack stack = handler.getStackInSlot(i);
                if (!stack.isEmpty()) {
                    visitor.visit(handler, bePos, i, stack);
                }
            }
        }
    }

    // --- track the last recipe clicked per station block entity
    private static final Map<BlockEntity, ResourceLocation> lastClickedRecipe = new WeakHashMap<>();

    /**
     * Records recipeId as a side effect. It is true on the first click for a block entity and
     * whenever the id changes, so the same id twice in a row gives false the second time.
     */
    public static boolean isDifferentRecipe(BlockEntity stationBE, ResourceLocation recipeId) {
        ResourceLocation prev = lastClickedRecipe.put(stationBE, recipeId);
        return prev == null || !prev.equals(recipeId);
    }
}
