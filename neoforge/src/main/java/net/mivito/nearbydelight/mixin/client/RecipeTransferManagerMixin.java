/*
 * Injects at the start of JEI's transfer-handler lookup. Whenever NearbyJeiHandlers.find returns a
 * handler for the menu and category, that handler is returned in place of JEI's result.
 */
package net.mivito.nearbydelight.mixin.client;

import java.util.Optional;

import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.library.recipes.RecipeTransferManager;

import net.mivito.nearbydelight.jei.NearbyJeiHandlers;
import net.mivito.nearbydelight.jei.StationRecipeTransferHandler;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Hooks JEI's recipe transfer handler lookup: a {@code NearbyJeiHandlers} hit short-circuits JEI's
 * own lookup, anything else falls through untouched.
 */
@Mixin(value = RecipeTransferManager.class, remap = false)
public abstract class RecipeTransferManagerMixin {

    /**
     * With require = 0, Mixin does not fail when this target method cannot be found, so the game
     * still loads and JEI keeps its own lookup. The cancellable flag is what lets setReturnValue
     * end the method early.
     */
    @Inject(method = "getRecipeTransferHandler", at = @At("HEAD"), cancellable = true, require = 0)
    private void nearbydelight$useNearbyHandler(AbstractContainerMenu container, IRecipeCategory<?> category,
                                                CallbackInfoReturnable<Optional<?>> cir) {
        StationRecipeTransferHandler<?, ?> handler = NearbyJeiHandlers.find(container, category);
        // A null result means no nearby handler matches, so the callback is left untouched and
        // JEI's original method body runs as usual.
        if (handler != null) {
            cir.setReturnValue(Optional.of(handler));
        }
    }
}
