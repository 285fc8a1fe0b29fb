/*
 * Registers the cooking pot transfer handler with JEI through a plugin identified by a fixed
 * resource location. JEI calls registerRecipeTransferHandlers, which builds the handler from JEI's
 * own transfer helper and binds it to the cooking recipe type.
 */
package net.mivito.nearbydelight.jei;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper;
import mezz.jei.api.registration.IRecipeTransferRegistration;

import net.minecraft.resources.ResourceLocation;

import vectorwing.farmersdelight.integration.jei.FDRecipeTypes;

@JeiPlugin
public class NearbyDelightJeiPlugin implements IModPlugin {

    private static final ResourceLocation PLUGIN_ID = ResourceLocation.fromNamespaceAndPath("nearbydelight", "jei_plugin");

    @Override
    public ResourceLocation getPluginUid() {
        return PLUGIN_ID;
    }

    @Override
    public void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) {
        IRecipeTransferHandlerHelper handlerHelper = registration.getTransferHelper();
        // The handler needs the helper from this same registration to create its error results.
        registration.addRecipeTransferHandler(new CookingPotRecipeTransferHandler(handlerHelper), FDRecipeTypes.COOKING);
    }
}
