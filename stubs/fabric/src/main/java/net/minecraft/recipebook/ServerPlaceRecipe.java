// Stand-in for Minecraft 1.21.11's ServerPlaceRecipe: the recipe book's static placement of a recipe into a menu's grid.
package net.minecraft.recipebook;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.StackedItemContents;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;

public class ServerPlaceRecipe {
    private final Inventory inventory;
    private final List<Slot> inputGridSlots;
    private final List<Slot> slotsToClear;
    private final ServerPlaceRecipe.CraftingMenuAccess menu;
    private final boolean useMaxItems;

    private ServerPlaceRecipe(CraftingMenuAccess menu, List<Slot> inputGridSlots, List<Slot> slotsToClear, Inventory inventory, boolean useMaxItems) {
        this.menu = menu;
        this.inputGridSlots = inputGridSlots;
        this.slotsToClear = slotsToClear;
        this.inventory = inventory;
        this.useMaxItems = useMaxItems;
    }

    /** Counts the player's inventory and the menu's own stacks, clears the grid, and fills it if the recipe can be made. */
    public static RecipeBookMenu.PostPlaceAction placeRecipe(CraftingMenuAccess menu, List<Slot> inputGridSlots, List<Slot> slotsToClear,
                                                             Inventory inventory, RecipeHolder<?> recipe, boolean useMaxItems) {
        StackedItemContents contents = new StackedItemContents();
        inventory.fillStackedContents(contents);
        menu.fillCraftSlotsStackedContents(contents);
        return new ServerPlaceRecipe(menu, inputGridSlots, slotsToClear, inventory, useMaxItems).tryPlaceRecipe(recipe.value(), contents);
    }

    private RecipeBookMenu.PostPlaceAction tryPlaceRecipe(Recipe<?> recipe, StackedItemContents contents) {
        int times = useMaxItems ? contents.getBiggestCraftableStack(recipe, 64) : 1;
        List<Holder<Item>> items = new ArrayList<>();
        boolean craftable = times > 0 && contents.canCraft(recipe, times, items::add);
        clearGrid();
        if (!craftable) return RecipeBookMenu.PostPlaceAction.PLACE_GHOST_RECIPE;
        // Ingredient i goes into grid slot i here, unlike Minecraft, whose placeRecipe also takes
        // the grid's width and height and lays the ingredients out by the recipe's shape.
        for (int i = 0; i < items.size(); i++) {
            for (int left = times; left > 0; ) {
                left = moveItemToGrid(inputGridSlots.get(i), items.get(i), left);
                if (left == -1) break;
            }
        }
        return RecipeBookMenu.PostPlaceAction.NOTHING;
    }

    /** Moves up to count of the item from the player's inventory into the slot; the count still missing, or -1 when the player has none. */
    private int moveItemToGrid(Slot slot, Holder<Item> item, int count) {
        for (ItemStack stack : inventory.getNonEquipmentItems()) {
            if (stack.isEmpty() || stack.getItem() != item.value()) continue;
            ItemStack taken = stack.split(count);
            if (slot.getItem().isEmpty()) slot.set(taken);
            else slot.getItem().grow(taken.getCount());
            return count - taken.getCount();
        }
        return -1;
    }

    private void clearGrid() {
        for (Slot slot : slotsToClear) {
            ItemStack stack = slot.getItem().copy();
            inventory.placeItemBackInInventory(stack, false);
            slot.set(stack);
        }
        menu.clearCraftingContent();
    }

    public interface CraftingMenuAccess {
        void fillCraftSlotsStackedContents(StackedItemContents contents);

        void clearCraftingContent();
    }
}
