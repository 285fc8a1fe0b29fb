package net.mivito.nearbydelight.emi;

import net.yirmiri.dungeonsdelight.common.block.monster_pot.MonsterPotRecipe;
import net.yirmiri.dungeonsdelight.core.registry.DDMenuTypes;

/**
 * EMI integration for Dungeons Delight's Monster Pot. Only ever called after
 * checking that dungeonsdelight is loaded (this class references its
 * recipe and menu types directly).
 */
final class DungeonsDelightEmi {

    private DungeonsDelightEmi() {}

    static void register() {
        // Monster Pot recipes reuse the cooking pot layout: six ingredients, output in slot 8, and
        // the player inventory from slot 9.
        NearbyDelightEmiPlugin.addFirst(DDMenuTypes.MONSTER_POT.get(),
                StationEmiHandler.pot(MonsterPotRecipe.class));
    }
}
