/*
 * Extends server-side recipe placement so a cooking pot can be filled from nearby containers and
 * emptied back into them. While NearbyPlacementContext is active, an item the player's inventory
 * lacks is pulled from containers around the pot, placed into the target slot and recorded as
 * provenance on the pot. When the grid is cleared in the same context, each slot's items go back
 * to the recorded containers first and any remainder to the player's inventory, in place of the
 * normal clearing.
 */
package net.mivito.nearbydelight.mixin;

import java.util.List;

import net.mivito.nearbydelight.Config;
import net.mivito.nearbydelight.util.NearbyCookingHelper;
import net.mivito.nearbydelight.util.NearbyDelightProvenanceTracker;
import net.mivito.nearbydelight.util.NearbyPlacementContext;
import net.mivito.nearbydelight.util.ProvenanceEntry;
import net.minecraft.core.Holder;
import net.minecraft.recipebook.ServerPlaceRecipe;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import vectorwing.farmersdelight.common.block.entity.CookingPotBlockEntity;

@Mixin(ServerPlaceRecipe.class)
public abstract class ServerPlaceRecipeMixin {
    @Shadow
    @Final
    private Inventory inventory;
    @Shadow
    @Final
    private List<Slot> slotsToClear;
    @Shadow
    @Final
    private ServerPlaceRecipe.CraftingMenuAccess menu;

    @Inject(method = "moveItemToGrid", at = @At("RETURN"), cancellable = true)
    private void nearbydelight$fallbackToNearby(Slot targetSlot, Holder<Item> itemInInventory, int count, CallbackInfoReturnable<Integer> cir) {
        // Only step in when the player's inventory could not supply the item
        if (cir.getReturnValue() != -1) return;
        // Each of these guards leaves the failure result untouched, so the normal path proceeds as
        // if the item were absent.
        if (!NearbyPlacementContext.isActive()) return;
        if (!Config.get().nearbyCookingEnabled) return;

        ServerLevel level = NearbyPlacementContext.getLevel();
        BlockEntity blockEntity = level.getBlockEntity(NearbyPlacementContext.getPos());
        if (!(blockEntity instanceof CookingPotBlockEntity)) return;

        List<ProvenanceEntry> entries = NearbyCookingHelper.extractItemFromNearby(level, NearbyPlacementContext.getPos(), NearbyPlacementContext.getRadius(), itemInInventory.value(), count);

        int extracted = entries.stream()
                .mapToInt(ProvenanceEntry::amount)
                .sum();

        // Nothing found nearby keeps the -1 result.
        if (extracted <= 0) return;

        ItemStack itemInTargetSlot = targetSlot.getItem();
        ItemStack takenStack = new ItemStack(itemInInventory.value(), extracted);

        if (itemInTargetSlot.isEmpty()) {
            targetSlot.set(takenStack);
        } else {
            // Growing the existing stack only changes its count; a fresh stack of the extracted
            // item is made only for an empty slot.
            itemInTargetSlot.grow(extracted);
        }

        ((NearbyDelightProvenanceTracker) blockEntity).nearbydelight$addProvenance(targetSlot.index, entries);

        // Reports the shortfall like the normal path, e.g. count 3 with 2 extracted returns 1.
        cir.setReturnValue(count - extracted);
    }

    @Inject(method = "clearGrid", at = @At("HEAD"), cancellable = true)
    private void nearbydelight$clearGridToSource(CallbackInfo ci) {
        if (!NearbyPlacementContext.isActive()) return;
        ServerLevel level = NearbyPlacementContext.getLevel();
        BlockEntity blockEntity = level.getBlockEntity(NearbyPlacementContext.getPos());
        if (!(blockEntity instanceof NearbyDelightProvenanceTracker tracker)) return;

        // Return items to the containers they came from, the rest to the player
        for (Slot slot : this.slotsToClear) {
            // Works on a copy so returns to containers can shrink it before the slot is updated.
            ItemStack itemStackCopy = slot.getItem().copy();

            if (!itemStackCopy.isEmpty()) {
                List<ProvenanceEntry> entries = tracker.nearbydelight$takeProvenance(slot.index);

                for (ProvenanceEntry entry : entries) {
                    if (itemStackCopy.isEmpty()) break;
                    // Each recorded source gets back at most what it gave; e.g. 4 onions recorded
                    // as A:3, B:2, where A only takes 1, leave 3, then B takes 2 and 1 goes to the
                    // player.
                    int toReturn = Math.min(entry.amount(), itemStackCopy.getCount());
                    int inserted = NearbyCookingHelper.insertIntoContainer(level, entry.pos(), itemStackCopy.getItem(), toReturn);
                    itemStackCopy.shrink(inserted);
                }

                if (!itemStackCopy.isEmpty()) {
                    this.inventory.placeItemBackInInventory(itemStackCopy, false);
                }
            }

            slot.set(itemStackCopy);
        }

        this.menu.clearCraftingContent();
        // Cancelling skips the normal clearGrid, since items were already returned and the grid
        // emptied through clearCraftingContent.
        ci.cancel();
    }
}
