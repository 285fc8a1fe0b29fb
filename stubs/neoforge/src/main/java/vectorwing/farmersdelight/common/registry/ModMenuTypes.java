// Stand-in for Farmer's Delight's menu type registry.
package vectorwing.farmersdelight.common.registry;

import java.util.function.Supplier;

import net.minecraft.world.inventory.MenuType;

import vectorwing.farmersdelight.common.block.entity.container.CookingPotMenu;

public final class ModMenuTypes {
    /**
     * Returns a fixed instance no registry holds.
     */
    private static final MenuType<CookingPotMenu> COOKING_POT_TYPE = new MenuType<>("farmersdelight:cooking_pot");
    public static final Supplier<MenuType<CookingPotMenu>> COOKING_POT = () -> COOKING_POT_TYPE;

    private ModMenuTypes() {}
}
