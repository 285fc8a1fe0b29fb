/*
 * Builds the JEI recipe transfer handler for the Dungeons Delight monster pot, pairing its menu
 * with monster-cooking recipes and six ingredient slots; NearbyJeiHandlers calls it only when that
 * mod is loaded.
 */
package net.mivito.nearbydelight.jei;

import mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper;

import net.yirmiri.dungeonsdelight.common.block.monster_pot.MonsterPotMenu;
import net.yirmiri.dungeonsdelight.core.registry.DDMenuTypes;
import net.yirmiri.dungeonsdelight.integration.jei.DDRecipeTypes;

final class DungeonsDelightJei {
    private DungeonsDelightJei() {
    }

    static StationRecipeTransferHandler<?, ?> create(IRecipeTransferHandlerHelper helper) {
        return new StationRecipeTransferHandler<>(helper, MonsterPotMenu.class, DDMenuTypes.MONSTER_POT,
                DDRecipeTypes.MONSTER_COOKING, 6);
    }
}
