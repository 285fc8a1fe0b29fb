/*
 * Extends the server's recipe placement for cooking pot menus so ingredients can come from nearby
 * storage as well as the player inventory. After the menu reports its own contents, nearby stacks
 * are added to the stacked contents used to match the recipe. When the player inventory has no
 * unused match for an ingredient, it is pulled from nearby instead. Clearing the grid returns each
 * item to its source where it can. After a click, cook time is reset if the recipe changed and
 * nearby contents are re-sent to the client. Other menu types pass through untouched.
 */
package net.mivito.nearbydelight.mixin;

import net.mivito.nearbydelight.NearbyCookingHelper;
import net.mivito.nearbydelight.NearbyDelight;
import net.minecraft.recipebook.ServerPlaceRecipe;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.StackedContents;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import vectorwing.farmersdelight.common.block.entity.container.CookingPotMenu;

@Mixin(ServerPlaceRecipe.class)
public abstract class ServerPlaceRecipeMixin {

    @Shadow protected RecipeBookMenu menu;
    @Shadow protected StackedContents stackedContents;
    @Shadow protected Inventory inventory;

    // Add nearby items to the stacked contents before it builds a recipe
    @Inject(
        method = "recipeClicked",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/world/inventory/RecipeBookMenu;fillCraftSlotsStackedContents(Lnet/minecraft/world/entity/player/StackedContents;)V", shift = At.Shift.AFTER)
    )
    private void nearbydelight$addNearbyToStackedContents(ServerPlayer player, RecipeHolder recipe, boolean placeAll, CallbackInfo ci) {
        // Adding after fillCraftSlotsStackedContents means nearby items count alongside what is
        // already in the pot.
        if (this.menu instanceof CookingPotMenu potMenu) {
            NearbyCookingHelper.addNearbyStacksToContents(stackedContents, potMenu);
        }
    }

    // Extract the items into the right slots
    @Inject(
        method = "moveItemToGrid",
        at = @At("HEAD"),
        cancellable = true )
    private void nearbydelight$moveFromNearby(Slot slot, ItemStack stack, int maxAmount, CallbackInfoReturnable<Integer> cir) {
        if (this.menu instanceof CookingPotMenu potMenu) {
            // If the player's inventory has a matching unused item, the normal path moves it and
            // this injection does nothing.
            if (this.inventory.findSlotMatchingUnusedItem(stack) != -1) {
                return;
            }
            int result = NearbyCookingHelper.tryMoveFromNearby(potMenu, slot, stack, maxAmount);
            // Setting the return value cancels the vanilla move, and the helper's count becomes
            // the amount reported as moved.
            cir.setReturnValue(result);
        }
    }

    // Reset cooking progress if the player picks a new recipe
    @Inject(method = "recipeClicked", at = @At("TAIL"))
    private void nearbydelight$resetCookProgress(ServerPlayer player, RecipeHolder recipe, boolean placeAll, CallbackInfo ci) {
        if (this.menu instanceof CookingPotMenu potMenu) {
            // Cook time is only zeroed when the clicked recipe differs, so re-clicking the same
            // recipe keeps progress.
            boolean isDifferentRecipe = NearbyCookingHelper.isDifferentRecipe(potMenu.blockEntity, recipe.id());
            if (isDifferentRecipe) {
                ((CookingPotBlockEntityAccessor) potMenu.blockEntity).nearbydelight$setCookTime(0);
            }
        }
    }

    // Resync the nearby contents to the client after the recipe is processed
    @Inject(method = "recipeClicked", at = @At("TAIL"))
    private void nearbydelight$resyncNearbyAfterClick(ServerPlayer player, RecipeHolder recipe, boolean placeAll, CallbackInfo ci) {
        if (this.menu instanceof CookingPotMenu potMenu) {
            // Runs after placement so the client cache reflects items taken from nearby.
            NearbyDelight.sendNearbySync(player, potMenu);
        }
    }

    // Clear the grid back into the correct source inventory
    @Inject(method = "clearGrid", at = @At("HEAD"), cancellable = true)
    private void nearbydelight$clearGridToCorrectSource(CallbackInfo ci) {
        if (!(this.menu instanceof CookingPotMenu)) {
            return;
        }

        // Only slots the menu marks for return are emptied; the others are left as they are.
        for (int i = 0; i < this.menu.getSize(); ++i) {
            if (this.menu.shouldMoveToInventory(i)) {
                Slot slot = this.menu.getSlot(i);
                // A copy is worked on so the slot is only changed through slot.set below.
                ItemStack itemstack = slot.getItem().copy();
                if (!itemstack.isEmpty()) {
                    ItemStack leftover = NearbyCookingHelper.tryReturnToSource(slot, itemstack);
                    // A null result means no nearby source took the stack, unlike an empty stack,
                    // which means it was fully returned.
                    if (leftover == null) {
                        // Not handled by nearby source, put back in main inventory
                        this.inventory.placeItemBackInInventory(itemstack, false);
                        // The slot receives the copy as it stands after placeItemBackInInventory.
                        slot.set(itemstack);
                    } else {
                        // Handled by nearby source, but maybe there's leftover (total overflow)
                        if (!leftover.isEmpty()) {
                            this.inventory.placeItemBackInInventory(leftover, false);
                        }
                        // An empty leftover clears the slot; otherwise the slot gets the same
                        // leftover stack that was offered to the inventory.
                        slot.set(leftover);
                    }
                } else {
                    slot.set(itemstack);
                }
            }
        }

        this.menu.clearCraftingContent();
        // Cancelling skips the vanilla clearGrid, so items are not moved a second time.
        ci.cancel();
    }

    // Treat the meal slot (index 6) as empty when handling the recipe click
    @Redirect(method = "handleRecipeClicked", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/inventory/Slot;getItem()Lnet/minecraft/world/item/ItemStack;"))
    private ItemStack nearbydelight$ignoreMealSlotInHandleClicked(Slot slot) {
        // The redirect covers every Slot.getItem call in handleRecipeClicked, but only slot index
        // 6 of a cooking pot is masked.
        if (this.menu instanceof CookingPotMenu && slot.index == 6) {
            return ItemStack.EMPTY;
        }
        return slot.getItem();
    }

    // Treat the meal slot (index 6) as empty when computing the stack size
    @Redirect(method = "getStackSize", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/inventory/Slot;getItem()Lnet/minecraft/world/item/ItemStack;"))
    private ItemStack nearbydelight$ignoreMealSlotInStackSize(Slot slot) {
        // Masking slot 6 here keeps its contents out of the stack size computed for placement.
        if (this.menu instanceof CookingPotMenu && slot.index == 6) {
            return ItemStack.EMPTY;
        }
        return slot.getItem();
    }

}
