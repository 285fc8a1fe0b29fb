/*
 * Registers this mod's recipe transfer handlers with JEI. When JEI asks for transfer handlers, it
 * gets the station handlers from NearbyJeiHandlers and hands each one to JEI under that handler's
 * own recipe type.
 */
package net.mivito.nearbydelight.jei;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper;
import mezz.jei.api.registration.IRecipeTransferRegistration;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.crafting.Recipe;

@JeiPlugin
public class NearbyDelightJeiPlugin implements IModPlugin {
    /**
     * Fixed id that JEI uses to tell this plugin apart from other plugins.
     */
    private static final ResourceLocation PLUGIN_ID = ResourceLocation.fromNamespaceAndPath("nearbydelight", "jei_plugin");

    @Override
    public ResourceLocation getPluginUid() {
        return PLUGIN_ID;
    }

    @Override
    public void registerRecipeTransferHandlers(IRecipeTransferRegistration registration) {
        IRecipeTransferHandlerHelper handlerHelper = registration.getTransferHelper();
        for (StationRecipeTransferHandler<?, ?> handler : NearbyJeiHandlers.create(handlerHelper)) {
            register(registration, handler);
        }
    }

    /**
     * This generic helper captures each handler's wildcards as C and R. The handler and its
     * getRecipeType() result then share one R, which addRecipeTransferHandler requires.
     */
    private static <C extends AbstractContainerMenu, R extends Recipe<?>> void register(IRecipeTransferRegistration registration,
                                                                                       StationRecipeTransferHandler<C, R> handler) {
        registration.addRecipeTransferHandler(handler, handler.getRecipeType());
    }
}
