// Stand-in for Farmer's Delight (Fabric)'s CookingPotMenu: the pot's menu, whose six input slots are the recipe book's grid.
package vectorwing.farmersdelight.common.block.entity.container;

import java.util.List;

import net.minecraft.recipebook.ServerPlaceRecipe;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.StackedItemContents;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;

import vectorwing.farmersdelight.common.block.entity.CookingPotBlockEntity;
import vectorwing.farmersdelight.common.block.entity.ItemStackHandler;

public class CookingPotMenu extends RecipeBookMenu {
    public CookingPotBlockEntity blockEntity;
    public final ItemStackHandler inventory;
    protected final Level level;

    public CookingPotMenu(int containerId, Inventory playerInventory, CookingPotBlockEntity blockEntity) {
        super(containerId);
        this.blockEntity = blockEntity;
        this.inventory = blockEntity.getInventory();
        this.level = playerInventory.player.level();
        // Only the six input slots are added here; Farmer's Delight's menu also adds the pot's
        // meal display, container and output slots and the player's inventory slots.
        for (int i = 0; i < 6; i++) addSlot(new Slot(inventory, i));
    }

    @Override
    public PostPlaceAction handlePlacement(boolean useMaxItems, boolean isCreative, RecipeHolder<?> recipe, ServerLevel level, Inventory playerInventory) {
        List<Slot> grid = slots.subList(0, 6);
        return ServerPlaceRecipe.placeRecipe(new ServerPlaceRecipe.CraftingMenuAccess() {
            @Override
            public void fillCraftSlotsStackedContents(StackedItemContents contents) {
                CookingPotMenu.this.fillCraftSlotsStackedContents(contents);
            }

            @Override
            public void clearCraftingContent() {
                // The pot has no crafting result slot to clear.
            }
        }, grid, grid, playerInventory, recipe, useMaxItems);
    }

    @Override
    public void fillCraftSlotsStackedContents(StackedItemContents contents) {
        for (int i = 0; i < 6; i++) contents.accountSimpleStack(inventory.getStackInSlot(i));
    }
}
