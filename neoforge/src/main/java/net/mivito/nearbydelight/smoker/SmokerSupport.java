/*
 * Recognises vanilla smoker menus and, through a mixin accessor on the furnace menu, reaches the
 * container behind them to hand it back as a block entity.
 */
package net.mivito.nearbydelight.smoker;

import javax.annotation.Nullable;

import net.mivito.nearbydelight.mixin.AbstractFurnaceMenuAccessor;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.SmokerMenu;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Detection of smoker menus and access to the block entity behind them.
 */
public final class SmokerSupport {

    /**
     * Index of the fuel slot in the smoker's furnace-style container.
     */
    public static final int FUEL_SLOT = 1;

    private SmokerSupport() {
    }

    public static boolean isSmoker(AbstractContainerMenu menu) {
        return menu instanceof SmokerMenu;
    }

    @Nullable
    public static BlockEntity getBlockEntity(AbstractContainerMenu menu) {
        // Returns null for any other menu, or when the menu's container is not a block entity, as
        // with a client-side copy of the menu.
        if (menu instanceof SmokerMenu) {
            Container container = ((AbstractFurnaceMenuAccessor) menu).nearbydelight$getContainer();
            if (container instanceof BlockEntity blockEntity) {
                return blockEntity;
            }
        }
        return null;
    }
}
