/*
 * Builds the list of station transfer handlers and keeps the latest list so that find can match an
 * open menu and a JEI category to a handler. create adds the Farmer's Delight cooking pot and the
 * vanilla smoker, and adds the monster pot when Dungeons Delight is loaded. find returns null
 * until create has run, and also whenever NearbyStations rejects the station for the local player.
 */
package net.mivito.nearbydelight.jei;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper;

import net.mivito.nearbydelight.NearbyStations;
import net.minecraft.client.Minecraft;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SmokerMenu;
import net.neoforged.fml.ModList;

import vectorwing.farmersdelight.common.block.entity.container.CookingPotMenu;
import vectorwing.farmersdelight.common.registry.ModMenuTypes;
import vectorwing.farmersdelight.integration.jei.FDRecipeTypes;

public final class NearbyJeiHandlers {
    /**
     * Empty until create runs; each later create call replaces the whole list.
     */
    private static List<StationRecipeTransferHandler<?, ?>> handlers = List.of();

    private NearbyJeiHandlers() {
    }

    public static List<StationRecipeTransferHandler<?, ?>> create(IRecipeTransferHandlerHelper helper) {
        List<StationRecipeTransferHandler<?, ?>> list = new ArrayList<>();
        list.add(new StationRecipeTransferHandler<>(helper, CookingPotMenu.class, ModMenuTypes.COOKING_POT,
                FDRecipeTypes.COOKING, 6));
        // MenuType.SMOKER is a plain field, so a lambda wraps it to fit the supplier parameter.
        // The smoker counts only one ingredient slot.
        list.add(new StationRecipeTransferHandler<>(helper, SmokerMenu.class, () -> MenuType.SMOKER,
                RecipeTypes.SMOKING, 1));
        // This check keeps Dungeons Delight classes from being referenced unless that mod is
        // present.
        if (ModList.get().isLoaded("dungeonsdelight")) {
            list.add(DungeonsDelightJei.create(helper));
        }
        handlers = list;
        return list;
    }

    public static StationRecipeTransferHandler<?, ?> find(AbstractContainerMenu container,
                                                          IRecipeCategory<?> category) {
        // Uses the client's local player, so this lookup only makes sense on the client side.
        if (!NearbyStations.isSupported(container, Minecraft.getInstance().player)) {
            return null;
        }
        for (StationRecipeTransferHandler<?, ?> handler : handlers) {
            // Both the menu class and the category's recipe type must match. The first match wins,
            // in the order create added the handlers.
            if (handler.getContainerClass().isInstance(container)
                    && category.getRecipeType().equals(handler.getRecipeType())) {
                return handler;
            }
        }
        return null;
    }
}
