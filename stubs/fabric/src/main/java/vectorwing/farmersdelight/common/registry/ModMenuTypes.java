// Stand-in for Farmer's Delight (Fabric)'s ModMenuTypes: the Cooking Pot's registered menu type.
package vectorwing.farmersdelight.common.registry;

import java.util.function.Supplier;

import net.minecraft.world.inventory.MenuType;

import vectorwing.farmersdelight.common.block.entity.container.CookingPotMenu;

public final class ModMenuTypes {
    private static final MenuType<CookingPotMenu> COOKING_POT_TYPE = new MenuType<>();
    public static final Supplier<MenuType<CookingPotMenu>> COOKING_POT = () -> COOKING_POT_TYPE;

    private ModMenuTypes() {}
}
