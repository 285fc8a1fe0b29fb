/*
 * Mixin accessor that exposes the container field of furnace-type menus, such as the smoker,
 * through nearbydelight$getContainer.
 */
package net.mivito.nearbydelight.mixin;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.AbstractFurnaceMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AbstractFurnaceMenu.class)
public interface AbstractFurnaceMenuAccessor {
    @Accessor("container")
    Container nearbydelight$getContainer();
}
