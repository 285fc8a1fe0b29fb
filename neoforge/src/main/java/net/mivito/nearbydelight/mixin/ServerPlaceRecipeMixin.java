/*
 * Extends vanilla server-side recipe-book placement so that supported stations can fill from
 * nearby storage as well as the player inventory. On a recipe click, nearby stacks join the
 * stacked contents that decide what can be placed. Moving an item prefers the inventory and falls
 * back to NearbyCookingHelper, and clearing the grid sends items back to their source. After the
 * click, the cook timer may reset and nearby contents are resynced to the client. The cook-time
 * reset and the two redirects run without the NearbyStations.isSupported check; the other hooks
 * return early for menus it rejects.
 */
package net.mivito.nearbydelight.mixin;

import net.mivito.nearbydelight.NearbyCookingHelper;
import net.mivito.nearbydelight.NearbyDelight;
import net.mivito.nearbydelight.NearbyStations;
import net.minecraft.recipebook.ServerPlaceRecipe;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.StackedContents;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ServerPlaceRecipe.class)
public abstract class ServerPlaceRecipeMixin {
    @Shadow
    protected RecipeBookMenu menu;
    @Shadow
    protected StackedContents stackedContents;
    @Shadow
    protected Inventory inventory;

    /**
     * Runs right after the menu's own slots are counted, so nearby stacks join the same totals
     * before vanilla decides how much of the recipe can be placed.
     */
    @Inject(method = "recipeClicked", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/inventory/RecipeBookMenu;fillCraftSlotsStackedContents(Lnet/minecraft/world/entity/player/StackedContents;)V",
            shift = At.Shift.AFTER))
    private void nearbydelight$addNearbyToStackedContents(ServerPlayer player, RecipeHolder<?> recipe, boolean placeAll,
                                                          CallbackInfo ci) {
        if (NearbyStations.isSupported(menu, player)) {
            NearbyCookingHelper.addNearbyStacksToContents(stackedContents, menu, player);
        }
    }

    @Inject(method = "moveItemToGrid", at = @At("HEAD"), cancellable = true)
    private void nearbydelight$moveFromNearby(Slot slot, ItemStack stack, int maxAmount,
                                              CallbackInfoReturnable<Integer> cir) {
        if (!NearbyStations.isSupported(menu, inventory.player)) {
            return;
        }
        // Items still in the player inventory are moved by the vanilla logic
        if (inventory.findSlotMatchingUnusedItem(stack) != -1) {
            return;
        }
        // Otherwise the nearby helper moves up to maxAmount items. Its count becomes the return
        // value, and the vanilla move is skipped.
        int result = NearbyCookingHelper.tryMoveFromNearby(menu, inventory.player, slot, stack, maxAmount);
        cir.setReturnValue(result);
    }

    @Inject(method = "recipeClicked", at = @At("TAIL"))
    private void nearbydelight$resetCookProgress(ServerPlayer player, RecipeHolder<?> recipe, boolean placeAll,
                                                 CallbackInfo ci) {
        // This hook has no isSupported check; it acts on any menu for which a block entity is
        // found. The cook time resets only when isDifferentRecipe returns true for the clicked
        // recipe id.
        BlockEntity blockEntity = NearbyStations.getBlockEntity(menu, player);
        if (blockEntity != null && NearbyCookingHelper.isDifferentRecipe(blockEntity, recipe.id())) {
            NearbyStations.resetCookTime(menu);
        }
    }

    @Inject(method = "recipeClicked", at = @At("TAIL"))
    private void nearbydelight$resyncNearbyAfterClick(ServerPlayer player, RecipeHolder<?> recipe, boolean placeAll,
                                                      CallbackInfo ci) {
        // Sent at the end of the click, after placement may have drawn down nearby stacks.
        if (NearbyStations.isSupported(menu, player)) {
            NearbyDelight.sendNearbySync(player, menu);
        }
    }

    /**
     * For supported menus, this replaces vanilla clearGrid entirely, because ci.cancel runs at the
     * end.
     */
    @Inject(method = "clearGrid", at = @At("HEAD"), cancellable = true)
    private void nearbydelight$clearGridToCorrectSource(CallbackInfo ci) {
        if (!NearbyStations.isSupported(menu, inventory.player)) {
            return;
        }

        for (int i = 0; i < menu.getSize(); i++) {
            if (menu.shouldMoveToInventory(i)) {
                Slot slot = menu.getSlot(i);
                // A copy is taken so the slot's own stack stays unchanged until slot.set runs.
                ItemStack itemstack = slot.getItem().copy();
                if (!itemstack.isEmpty()) {
                    // A null result means the stack has no nearby source and goes to the player inventory
                    ItemStack leftover = NearbyCookingHelper.tryReturnToSource(slot, itemstack);
                    if (leftover == null) {
                        // Mirrors vanilla clearGrid: the copy goes to the inventory, and the slot
                        // is then set to whatever is left in that copy.
                        inventory.placeItemBackInInventory(itemstack, false);
                        slot.set(itemstack);
                    } else {
                        // An empty leftover means the source took everything, so the slot is
                        // simply emptied.
                        if (!leftover.isEmpty()) {
                            inventory.placeItemBackInInventory(leftover, false);
                        }
                        slot.set(leftover);
                    }
                } else {
                    slot.set(itemstack);
                }
            }
        }
        // Clears the crafting content, then cancels vanilla clearGrid so it cannot move the same
        // items a second time.
        menu.clearCraftingContent();
        ci.cancel();
    }

    @Redirect(method = "handleRecipeClicked", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/inventory/Slot;getItem()Lnet/minecraft/world/item/ItemStack;"))
    private ItemStack nearbydelight$ignoreSkippedGridSlotInHandleClicked(Slot slot) {
        // Makes the slot named by NearbyStations.skippedGridSlot read as empty inside
        // handleRecipeClicked, so vanilla's checks there ignore that slot's contents.
        if (slot.index == NearbyStations.skippedGridSlot(menu, inventory.player)) {
            return ItemStack.EMPTY;
        }
        return slot.getItem();
    }

    @Redirect(method = "getStackSize", at = @At(value = "INVOKE",
            target = "Lnet/minecraft/world/inventory/Slot;getItem()Lnet/minecraft/world/item/ItemStack;"))
    private ItemStack nearbydelight$ignoreSkippedGridSlotInStackSize(Slot slot) {
        // Does the same inside getStackSize, so that slot's stack is left out of the stack size
        // vanilla computes.
        if (slot.index == NearbyStations.skippedGridSlot(menu, inventory.player)) {
            return ItemStack.EMPTY;
        }
        return slot.getItem();
    }
}
