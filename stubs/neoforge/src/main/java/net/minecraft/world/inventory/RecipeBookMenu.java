// Stand-in for Minecraft 1.21.1's RecipeBookMenu: a menu whose grid the recipe book fills.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.recipebook.ServerPlaceRecipe;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.StackedContents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;

public abstract class RecipeBookMenu<R extends Recipe<?>> extends AbstractContainerMenu {
    protected RecipeBookMenu(MenuType<?> menuType, int containerId, Container station, Inventory playerInventory) {
        super(menuType, containerId, station, playerInventory);
    }

    @SuppressWarnings("unchecked")
    public void handlePlacement(boolean placeAll, RecipeHolder<?> recipe, ServerPlayer player) {
        new ServerPlaceRecipe<>(this).recipeClicked(player, (RecipeHolder<R>) recipe, placeAll);
    }

    /** Whether the grid slot holds recipe input (not the result or a slot that stays put). */
    private boolean isInput(int index) {
        return index != getResultSlotIndex() && shouldMoveToInventory(index);
    }

    public void fillCraftSlotsStackedContents(StackedContents contents) {
        // Minecraft's furnace menus count every slot of the block here, fuel and result too; this
        // stub counts input slots only.
        for (int i = 0; i < getSize(); i++) {
            if (isInput(i)) contents.accountStack(getSlot(i).getItem());
        }
    }

    /**
     * Empty in this stub; Minecraft's furnace menus clear the input and result slots.
     */
    public void clearCraftingContent() {
    }

    /** True when the grid holds exactly the recipe's ingredients, one item each. */
    public boolean recipeMatches(RecipeHolder<R> recipe) {
        List<ItemStack> inputs = new ArrayList<>();
        for (int i = 0; i < getSize(); i++) {
            if (isInput(i) && !getSlot(i).getItem().isEmpty()) inputs.add(getSlot(i).getItem());
        }
        List<Ingredient> ingredients = recipe.value().getIngredients();
        if (inputs.size() != ingredients.size()) return false;
        for (Ingredient ingredient : ingredients) {
            ItemStack match = inputs.stream().filter(ingredient).findFirst().orElse(null);
            if (match == null) return false;
            inputs.remove(match);
        }
        return true;
    }

    public abstract int getResultSlotIndex();

    public abstract int getGridWidth();

    public abstract int getGridHeight();

    public abstract int getSize();

    public abstract boolean shouldMoveToInventory(int slot);
}
