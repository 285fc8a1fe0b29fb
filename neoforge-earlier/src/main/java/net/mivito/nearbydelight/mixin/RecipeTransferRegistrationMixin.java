/*
 * Replaces the transfer manager JEI builds at the end of registration with a wrapper around it.
 * Whatever handler was registered for the cooking pot, lookups for that menu and recipe type then
 * resolve to a new CookingPotRecipeTransferHandler, while all others still reach JEI's manager.
 */
package net.mivito.nearbydelight.mixin;

import mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper;
import mezz.jei.api.recipe.transfer.IRecipeTransferManager;
import mezz.jei.library.load.registration.RecipeTransferRegistration;

import net.mivito.nearbydelight.jei.CookingPotRecipeTransferHandler;
import net.mivito.nearbydelight.jei.NearbyDelightTransferManagerWrapper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(RecipeTransferRegistration.class)
public abstract class RecipeTransferRegistrationMixin {

    @Shadow
    public abstract IRecipeTransferHandlerHelper getTransferHelper();

    @Inject(method = "createRecipeTransferManager", at = @At("RETURN"), cancellable = true)
    private void nearbyDelight$forceCookingPotHandler(CallbackInfoReturnable<IRecipeTransferManager> cir) {
        // The manager JEI just built is kept as the fallback for every other lookup.
        IRecipeTransferManager original = cir.getReturnValue();
        CookingPotRecipeTransferHandler ourHandler = new CookingPotRecipeTransferHandler(getTransferHelper());
        // Replacing the return value at RETURN makes the override apply after all plugins have
        // registered.
        cir.setReturnValue(new NearbyDelightTransferManagerWrapper(original, ourHandler));
    }
}
