/*
 * Adds this mod's cooking pot transfer handler to JEI's recipe transfer registration, built with
 * the helper JEI already holds, so it is listed for the cooking pot menu with the cooking recipe
 * type.
 */
package net.mivito.nearbydelight.client.mixin;

import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper;
import mezz.jei.api.recipe.transfer.IRecipeTransferManager;
import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.common.collect.Table;
import mezz.jei.library.load.registration.RecipeTransferRegistration;

import net.mivito.nearbydelight.client.jei.NearbyDelightCookingPotTransferHandler;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import vectorwing.farmersdelight.common.block.entity.container.CookingPotMenu;
import vectorwing.farmersdelight.integration.jei.FDRecipeTypes;

@Mixin(RecipeTransferRegistration.class)
public abstract class RecipeTransferRegistrationMixin {
    @Shadow
    @Final
    private Table<Class<? extends AbstractContainerMenu>, IRecipeType<?>, IRecipeTransferHandler<?, ?>> recipeTransferHandlers;
    @Shadow
    @Final
    private IRecipeTransferHandlerHelper handlerHelper;

    @Inject(method = "createRecipeTransferManager", at = @At("HEAD"))
    private void nearbydelight$forceOwnHandler(CallbackInfoReturnable<IRecipeTransferManager> cir) {
        // Runs at the head of createRecipeTransferManager, so the entry is in the table before
        // that method's own code runs; the key pairs CookingPotMenu with the cooking recipe type,
        // matching the handler's getContainerClass and getRecipeType.
        this.recipeTransferHandlers.put(CookingPotMenu.class, FDRecipeTypes.COOKING, new NearbyDelightCookingPotTransferHandler(this.handlerHelper));
    }
}
