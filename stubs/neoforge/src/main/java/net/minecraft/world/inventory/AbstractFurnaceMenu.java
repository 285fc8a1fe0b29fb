// Stand-in for Minecraft's AbstractFurnaceMenu: input slot 0, fuel slot 1, result slot 2, then the player's slots.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;

public abstract class AbstractFurnaceMenu extends RecipeBookMenu<AbstractCookingRecipe> {
    private final Container container;

    protected AbstractFurnaceMenu(MenuType<?> menuType, int containerId, Inventory playerInventory, Container container) {
        super(menuType, containerId, container, playerInventory);
        this.container = container;
    }

    @Override
    public int getResultSlotIndex() {
        return 2;
    }

    @Override
    public int getGridWidth() {
        return 1;
    }

    @Override
    public int getGridHeight() {
        return 1;
    }

    @Override
    public int getSize() {
        return 3;
    }

    @Override
    public boolean shouldMoveToInventory(int slot) {
        return slot != 1;
    }
}
