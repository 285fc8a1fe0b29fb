// Stand-in for Minecraft 1.21.11's RecipeBookMenu: a menu that the recipe book places recipes into.
package net.minecraft.world.inventory;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.StackedItemContents;
import net.minecraft.world.item.crafting.RecipeHolder;

public abstract class RecipeBookMenu extends AbstractContainerMenu {
    /**
     * This stub takes no MenuType, unlike Minecraft's constructor, which takes the menu type with
     * the id.
     */
    protected RecipeBookMenu(int containerId) {
        super(containerId);
    }

    public abstract PostPlaceAction handlePlacement(boolean useMaxItems, boolean isCreative, RecipeHolder<?> recipe, ServerLevel level, Inventory playerInventory);

    public abstract void fillCraftSlotsStackedContents(StackedItemContents stackedItemContents);

    public enum PostPlaceAction { NOTHING, PLACE_GHOST_RECIPE }
}
