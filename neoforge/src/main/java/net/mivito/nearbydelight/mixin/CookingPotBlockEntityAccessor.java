/*
 * Mixin accessor that exposes a setter for the cooking pot block entity's cookTime field, used to
 * reset cooking progress.
 */
package net.mivito.nearbydelight.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

import vectorwing.farmersdelight.common.block.entity.CookingPotBlockEntity;

@Mixin(CookingPotBlockEntity.class)
public interface CookingPotBlockEntityAccessor {
    @Accessor("cookTime")
    void nearbydelight$setCookTime(int cookTime);
}
