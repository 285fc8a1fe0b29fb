/*
 * Exposes the cooking pot's private cookTime for reading and writing and its cookTimeTotal for
 * reading, so mixins elsewhere can reset cooking progress.
 */
package net.mivito.nearbydelight.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

import vectorwing.farmersdelight.common.block.entity.CookingPotBlockEntity;

@Mixin(CookingPotBlockEntity.class)
public interface CookingPotBlockEntityAccessor {
    @Accessor("cookTime")
    int nearbydelight$getCookTime();

    @Accessor("cookTime")
    void nearbydelight$setCookTime(int cookTime);

    @Accessor("cookTimeTotal")
    int nearbydelight$getCookTimeTotal();
}
