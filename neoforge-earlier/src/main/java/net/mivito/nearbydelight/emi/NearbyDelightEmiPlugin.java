/*
 * Registers CookingPotEmiHandler for the cooking pot menu type by writing straight into EMI's
 * internal handler map, creating the list if it is missing.
 */
package net.mivito.nearbydelight.emi;

import dev.emi.emi.api.EmiEntrypoint;
import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.recipe.handler.EmiRecipeHandler;
import dev.emi.emi.registry.EmiRecipeFiller;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.inventory.MenuType;

import vectorwing.farmersdelight.common.registry.ModMenuTypes;

@EmiEntrypoint
public class NearbyDelightEmiPlugin implements EmiPlugin {
    @Override
    public void register(EmiRegistry registry) {
        MenuType<?> cookingPotType = ModMenuTypes.COOKING_POT.get();
        List<EmiRecipeHandler<?>> list = EmiRecipeFiller.handlers.computeIfAbsent(cookingPotType, k -> new ArrayList<>());
        // Inserting at index 0 puts this handler ahead of any handlers already in the list.
        list.add(0, new CookingPotEmiHandler());
    }
}
