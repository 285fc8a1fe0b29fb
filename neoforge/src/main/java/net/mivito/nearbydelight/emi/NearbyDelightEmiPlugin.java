package net.mivito.nearbydelight.emi;

import dev.emi.emi.api.EmiEntrypoint;
import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.recipe.handler.EmiRecipeHandler;
import dev.emi.emi.registry.EmiRecipeFiller;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.crafting.SmokingRecipe;
import net.neoforged.fml.ModList;

import vectorwing.farmersdelight.common.crafting.CookingPotRecipe;
import vectorwing.farmersdelight.common.registry.ModMenuTypes;

/**
 * EMI plugin that lets EMI count ingredients from nearby cooking stations.
 *
 * Our handlers are inserted at the front of EmiRecipeFiller's per-menu handler
 * lists, so they are consulted before any handler already registered for the
 * same menu type.
 */
@EmiEntrypoint
public class NearbyDelightEmiPlugin implements EmiPlugin {

    @Override
    public void register(EmiRegistry registry) {
        addFirst(ModMenuTypes.COOKING_POT.get(), StationEmiHandler.pot(CookingPotRecipe.class));

        addFirst(MenuType.SMOKER, StationEmiHandler.smoker(SmokingRecipe.class));

        // Checked before touching DungeonsDelightEmi, so its Dungeons Delight types are only
        // loaded when that mod is present.
        if (ModList.get().isLoaded("dungeonsdelight")) {
            DungeonsDelightEmi.register();
        }
    }

    /**
     * Registers `handler` for `menuType` ahead of any handlers already
     * registered for that menu type.
     */
    static void addFirst(MenuType<?> menuType, EmiRecipeHandler<?> handler) {
        // Writes straight into EMI's handler map, creating the list when the menu type has no
        // handlers yet.
        List<EmiRecipeHandler<?>> list = EmiRecipeFiller.handlers
                .computeIfAbsent(menuType, k -> new ArrayList<>());
        // Index 0 puts this handler ahead of earlier ones. A later addFirst for the same menu type
        // goes ahead of this one.
        list.add(0, handler);
    }
}
