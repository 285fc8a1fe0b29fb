// Stand-in for Farmer's Delight's Cooking Pot menu: a 3x2 grid, the meal slot 6 inside the slots the recipe book reads.
package vectorwing.farmersdelight.common.block.entity.container;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.RecipeBookMenu;

import vectorwing.farmersdelight.common.block.entity.CookingPotBlockEntity;
import vectorwing.farmersdelight.common.crafting.CookingPotRecipe;
import vectorwing.farmersdelight.common.registry.ModMenuTypes;

public class CookingPotMenu extends RecipeBookMenu<CookingPotRecipe> {
    public final CookingPotBlockEntity blockEntity;

    /**
     * Unlike Farmer's Delight's menu, takes no ContainerData, so this one keeps no cooking
     * progress.
     */
    public CookingPotMenu(int containerId, Inventory playerInventory, CookingPotBlockEntity blockEntity) {
        super(ModMenuTypes.COOKING_POT.get(), containerId, blockEntity, playerInventory);
        this.blockEntity = blockEntity;
    }

    @Override
    public int getResultSlotIndex() {
        return 8;
    }

    @Override
    public int getGridWidth() {
        return 3;
    }

    @Override
    public int getGridHeight() {
        return 2;
    }

    @Override
    public int getSize() {
        return 9;
    }

    @Override
    public boolean shouldMoveToInventory(int slot) {
        return slot < 6;
    }
}
