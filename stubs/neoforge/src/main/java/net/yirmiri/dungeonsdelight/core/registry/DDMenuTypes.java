// Stand-in for Dungeons Delight's menu type registry.
package net.yirmiri.dungeonsdelight.core.registry;

import java.util.function.Supplier;

import net.minecraft.world.inventory.MenuType;
import net.yirmiri.dungeonsdelight.common.block.monster_pot.MonsterPotMenu;

public final class DDMenuTypes {
    /**
     * Returns a fixed instance no registry holds.
     */
    private static final MenuType<MonsterPotMenu> MONSTER_POT_TYPE = new MenuType<>("dungeonsdelight:monster_pot");
    public static final Supplier<MenuType<MonsterPotMenu>> MONSTER_POT = () -> MONSTER_POT_TYPE;

    private DDMenuTypes() {}
}
