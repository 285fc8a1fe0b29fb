/*
 * Forces every class that the mod's mixins target to load, so a mixin whose injector finds no
 * target fails here. It then checks that a new CookingPotBlockEntity carries the
 * provenance-tracking interface.
 */
package net.mivito.nearbydelight;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import net.mivito.nearbydelight.util.NearbyDelightProvenanceTracker;
import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.Test;

import vectorwing.farmersdelight.common.block.entity.CookingPotBlockEntity;

/** With defaultRequire 1, a class whose injector finds no target fails to load. */
class MixinTargetsTest {
    @Test
    void everyTargetLoadsWithItsMixinsAndThePotTracksProvenance() throws Exception {
        for (String target : new String[] {
                "vectorwing.farmersdelight.common.block.entity.CookingPotBlockEntity",
                "vectorwing.farmersdelight.common.block.entity.container.CookingPotMenu",
                "net.minecraft.recipebook.ServerPlaceRecipe",
                "mezz.jei.library.load.registration.RecipeTransferRegistration"}) {
            // Class.forName initialises each class, which applies its mixins; a failed injection
            // throws and fails the test.
            Class.forName(target);
        }
        // The pot class doesn't implement NearbyDelightProvenanceTracker itself, so this passes
        // only if the mixin added the interface.
        assertInstanceOf(NearbyDelightProvenanceTracker.class, new CookingPotBlockEntity(new BlockPos(0, 64, 0)));
    }
}
