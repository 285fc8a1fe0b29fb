// Stand-in for EMI's EmiRecipeFiller: the handlers of each menu type, asked in list order.
package dev.emi.emi.registry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dev.emi.emi.api.recipe.handler.EmiRecipeHandler;

import net.minecraft.world.inventory.MenuType;

public class EmiRecipeFiller {
    public static final Map<MenuType<?>, List<EmiRecipeHandler<?>>> handlers = new HashMap<>();
}
