/*
 * Wraps the cooking pot's recipe book placement on the server: at its start it publishes the pot's
 * level, position and configured search radius through NearbyPlacementContext so
 * ServerPlaceRecipeMixin can pull from nearby containers, and on return it clears that context,
 * resets cooking progress when the recipe changed and resends the nearby contents. It also adds
 * nearby stacks to the contents the recipe book checks ingredients against.
 */
package net.mivito.nearbydelight.mixin;

import net.mivito.nearbydelight.Config;
import net.mivito.nearbydelight.network.NearbyDelightNetworking;
import net.mivito.nearbydelight.util.NearbyCookingHelper;
import net.mivito.nearbydelight.util.NearbyDelightRecipeTracker;
import net.mivito.nearbydelight.util.NearbyPlacementContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.StackedItemContents;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import vectorwing.farmersdelight.common.block.entity.CookingPotBlockEntity;
import vectorwing.farmersdelight.common.block.entity.container.CookingPotMenu;

@Mixin(CookingPotMenu.class)
public abstract class CookingPotMenuMixin {
    @Shadow
    @Final
    protected Level level;
    @Shadow
    public CookingPotBlockEntity blockEntity;

    @Inject(method = "handlePlacement", at = @At("HEAD"))
    private void nearbydelight$setPlacementContext(boolean useMaxItems, boolean isCreative, RecipeHolder<?> recipe, ServerLevel level, Inventory playerInventory, CallbackInfoReturnable<RecipeBookMenu.PostPlaceAction> cir) {
        // The radius is read fresh on each placement, while whether nearby cooking is enabled is
        // checked later in ServerPlaceRecipeMixin, not here.
        NearbyPlacementContext.set(level, this.blockEntity.getBlockPos(), Config.get().searchRadius);
    }

    @Inject(method = "handlePlacement", at = @At("RETURN"))
    private void nearbydelight$afterPlacement(boolean useMaxItems, boolean isCreative, RecipeHolder<?> recipe, ServerLevel level, Inventory playerInventory, CallbackInfoReturnable<RecipeBookMenu.PostPlaceAction> cir) {
        // Cleared first, before the sync below, so the context only spans the placement itself.
        NearbyPlacementContext.clear();

        NearbyDelightRecipeTracker tracker = (NearbyDelightRecipeTracker) this.blockEntity;

        // Switching to a different recipe restarts the cooking progress
        ResourceKey<Recipe<?>> lastId = tracker.nearbydelight$getLastClickedRecipe();
        // A null last id counts as a change, so the first placement starts from cook time 0; e.g.
        // last X then clicking Y resets progress and stores Y, while clicking Y again keeps the
        // progress.
        if (lastId == null || !lastId.equals(recipe.id())) {
            ((CookingPotBlockEntityAccessor) this.blockEntity).nearbydelight$setCookTime(0);
            tracker.nearbydelight$setLastClickedRecipe(recipe.id());
        }

        if (playerInventory.player instanceof ServerPlayer serverPlayer) {
            NearbyDelightNetworking.sendSync(serverPlayer, this.blockEntity);
        }
    }

    @Inject(method = "fillCraftSlotsStackedContents", at = @At("TAIL"))
    private void nearbydelight$addNearbyStacks(StackedItemContents stackedItemContents, CallbackInfo ci) {
        NearbyCookingHelper.addNearbyStacksToContents(this.level, this.blockEntity.getBlockPos(), stackedItemContents);
    }
}
