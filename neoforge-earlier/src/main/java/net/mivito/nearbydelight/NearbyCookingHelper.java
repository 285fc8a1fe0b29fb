package net.mivito.nearbydelight;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.StackedContents;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemHandlerHelper;

import vectorwing.farmersdelight.common.block.entity.CookingPotBlockEntity;
import vectorwing.farmersdelight.common.block.entity.container.CookingPotMenu;

/**
 * Lets cooking pot recipes draw on block inventories around the pot, and remembers which container
 * supplied each filled slot so items can be sent back.
 */
public class NearbyCookingHelper {
    private record SourceRef(Level level, BlockPos pos, int slot) {}
    /**
     * Keyed by slot identity (Slot keeps Object's equals()), weakly, so the slots of closed menus
     * drop out. A later pull into the same slot overwrites its entry, and a return removes it.
     */
    private static final Map<Slot, SourceRef> slotSources = new WeakHashMap<>();

    private interface StackVisitor {
        void visit(IItemHandler handler, BlockPos pos, int slot, ItemStack stack);
    }

    public static void addNearbyStacksToContents(StackedContents contents, CookingPotMenu potMenu) {
        forEachNearbyStack(potMenu, (handler, pos, slot, stack) -> contents.accountStack(stack));
    }

    public static List<ItemStack> collectNearbyStacks(CookingPotMenu potMenu) {
        List<ItemStack> result = new ArrayList<>();
        forEachNearbyStack(potMenu, (handler, pos, slot, stack) -> result.add(stack.copy()));
        return result;
    }

    /**
     * Returns -1 when nothing was moved, otherwise maxAmount minus the extracted count, e.g.
     * maxAmount 4 with 3 extracted gives 1.
     */
    public static int tryMoveFromNearby(CookingPotMenu potMenu, Slot slot, ItemStack stack, int maxAmount) {
        int[] result = new int[]{-1};
        forEachNearbyStack(potMenu, (handler, pos, sourceSlot, candidate) -> {
            // Only the first nearby stack that yields items is used; the scan keeps running but
            // later stacks are ignored.
            if (result[0] != -1) return;
            if (!ItemStack.isSameItem(candidate, stack)) return;

            int amountToTake = Math.min(maxAmount, candidate.getCount());
            ItemStack extracted = handler.extractItem(sourceSlot, amountToTake, false);
            if (extracted.isEmpty()) return;

            if (slot.getItem().isEmpty())
                slot.set(extracted);
            else
                slot.getItem().grow(extracted.getCount());

            slotSources.put(slot, new SourceRef(potMenu.blockEntity.getLevel(), pos, sourceSlot));
            result[0] = maxAmount - extracted.getCount();
        });
        return result[0];
    }

    /**
     * Returns null when the slot has no recorded source or that source is gone, otherwise whatever
     * the source would not accept. The record is dropped even when the insert is partial.
     */
    public static ItemStack tryReturnToSource(Slot targetSlot, ItemStack stack) {
        SourceRef source = slotSources.remove(targetSlot);
        if (source == null) return null;
        // The handler is looked up again, so a container removed since the pull gets nothing and
        // the stack goes to the player instead.
        IItemHandler handler = source.level().getCapability(Capabilities.ItemHandler.BLOCK, source.pos(), null);
        if (handler == null) return null;
        return ItemHandlerHelper.insertItemStacked(handler, stack, false);
    }

    private static void forEachNearbyStack(CookingPotMenu potMenu, StackVisitor visitor) {
        if (!Config.NEARBY_COOKING_ENABLED.get())
            return;

        CookingPotBlockEntity blockEntity = potMenu.blockEntity;
        Level level = blockEntity.getLevel();
        if (level == null)
            return;

        int radius = Config.SEARCH_RADIUS.get();
        BlockPos potPos = blockEntity.getBlockPos();
        // Scans a cube of (2*radius+1)^3 positions, e.g. radius 2 gives 125, skipping the pot
        // itself.
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos checkPos = potPos.offset(x, y, z);
                    if (checkPos.equals(potPos)) continue;

                    // Positions without an item handler are skipped; the null side asks for the
                    // unsided handler.
                    IItemHandler handler = level.getCapability(Capabilities.ItemHandler.BLOCK, checkPos, null);
                    if (handler == null) continue;

                    for (int slot = 0; slot < handler.getSlots(); slot++) {
                        ItemStack stack = handler.getStackInSlot(slot);
                        if (!stack.isEmpty())
                            visitor.visit(handler, checkPos, slot, stack);
                    }
                }
            }
        }
    }

    // Last recipe requested for each pot
    private static final Map<CookingPotBlockEntity, ResourceLocation> lastClickedRecipe = new WeakHashMap<>();

    /**
     * Stores recipeId as the latest request for this pot and returns true on the first request or
     * when the recipe changed. Weak keys let removed pots drop out.
     */
    public static boolean isDifferentRecipe(CookingPotBlockEntity blockEntity, ResourceLocation recipeId) {
        ResourceLocation previous = lastClickedRecipe.put(blockEntity, recipeId);
        return previous == null || !previous.equals(recipeId);
    }
}
