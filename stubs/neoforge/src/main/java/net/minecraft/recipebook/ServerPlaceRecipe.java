// Stand-in for Minecraft 1.21.1's ServerPlaceRecipe: fills a menu's grid from the player's inventory on a recipe-book click.
package net.minecraft.recipebook;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.StackedContents;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;

public class ServerPlaceRecipe<R extends Recipe<?>> {
    protected StackedContents stackedContents = new StackedContents();
    protected Inventory inventory;
    protected RecipeBookMenu<R> menu;

    public ServerPlaceRecipe(RecipeBookMenu<R> menu) {
        this.menu = menu;
    }

    public void recipeClicked(ServerPlayer player, @Nullable RecipeHolder<R> recipe, boolean placeAll) {
        // Minecraft also stops here if the recipe is not in the player's recipe book or, outside
        // creative, the grid cannot be emptied; this stub checks neither.
        if (recipe == null) return;
        inventory = player.getInventory();
        stackedContents.clear();
        inventory.fillStackedContents(stackedContents);
        menu.fillCraftSlotsStackedContents(stackedContents);
        if (stackedContents.canCraft(recipe.value(), null, 1)) {
            handleRecipeClicked(recipe, placeAll);
        } else {
            // Minecraft also sends the client a ghost recipe here.
            clearGrid();
        }
    }

    /** The recipe book reads width x height + 1 slots, skipping the result slot. */
    private int gridSlots() {
        return menu.getGridWidth() * menu.getGridHeight() + 1;
    }

    protected void handleRecipeClicked(RecipeHolder<R> recipe, boolean placeAll) {
        boolean matches = menu.recipeMatches(recipe);
        int biggest = stackedContents.getBiggestCraftableStack(recipe.value(), null);
        if (matches) {
            // A grid that already holds the recipe grows by one set, unless a stack there is full.
            for (int i = 0; i < gridSlots(); i++) {
                if (i == menu.getResultSlotIndex()) continue;
                ItemStack stack = menu.getSlot(i).getItem();
                if (!stack.isEmpty() && Math.min(biggest, stack.getMaxStackSize()) < stack.getCount() + 1) return;
            }
        }
        int count = getStackSize(placeAll, biggest, matches);
        List<Item> chosen = new ArrayList<>();
        // Minecraft lowers count to the smallest stack limit of the chosen items and checks again
        // before placing; this stub does not.
        if (stackedContents.canCraft(recipe.value(), chosen, count)) {
            clearGrid();
            placeRecipe(chosen, count);
        }
    }

    protected int getStackSize(boolean placeAll, int biggest, boolean matches) {
        if (placeAll) return biggest;
        if (!matches) return 1;
        int size = 64;
        for (int i = 0; i < gridSlots(); i++) {
            if (i == menu.getResultSlotIndex()) continue;
            ItemStack stack = menu.getSlot(i).getItem();
            if (!stack.isEmpty() && stack.getCount() < size) size = stack.getCount();
        }
        return size < 64 ? size + 1 : size;
    }

    /** Moves {@code count} of each chosen item into the grid, ingredient by ingredient. */
    private void placeRecipe(List<Item> chosen, int count) {
        // Minecraft lays ingredients out by the recipe's shape; this stub fills slots in order.
        int index = 0;
        for (Item item : chosen) {
            if (index == menu.getResultSlotIndex()) index++;
            Slot slot = menu.getSlot(index++);
            int left = count;
            while (left > 0) {
                left = moveItemToGrid(slot, new ItemStack(item), left);
                if (left == -1) break;
            }
        }
    }

    /** Takes up to {@code maxAmount} from the player; returns how many are still wanted, or -1 if there are none. */
    protected int moveItemToGrid(Slot slot, ItemStack stack, int maxAmount) {
        int index = inventory.findSlotMatchingUnusedItem(stack);
        if (index == -1) return -1;
        ItemStack taken = inventory.removeItem(index, maxAmount);
        if (slot.getItem().isEmpty()) slot.set(taken);
        else slot.getItem().grow(taken.getCount());
        return maxAmount - taken.getCount();
    }

    protected void clearGrid() {
        for (int i = 0; i < menu.getSize(); i++) {
            if (menu.shouldMoveToInventory(i)) {
                Slot slot = menu.getSlot(i);
                ItemStack stack = slot.getItem().copy();
                inventory.placeItemBackInInventory(stack, false);
                slot.set(stack);
            }
        }
        menu.clearCraftingContent();
    }
}
