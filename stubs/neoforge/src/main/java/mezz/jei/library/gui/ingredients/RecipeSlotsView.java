// Stand-in for JEI's recipe layout: an input slot per ingredient and an output slot, built from a recipe.
package mezz.jei.library.gui.ingredients;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.RecipeIngredientRole;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;

public record RecipeSlotsView(List<SlotView> slots) implements IRecipeSlotsView {
    /**
     * Slots follow the recipe's ingredient order, then one output, unlike JEI, where the recipe
     * category's layout decides which slots exist and in what order.
     */
    public static RecipeSlotsView of(Recipe<?> recipe) {
        List<SlotView> slots = new ArrayList<>();
        for (Ingredient ingredient : recipe.getIngredients()) {
            slots.add(new SlotView(RecipeIngredientRole.INPUT, List.of(ingredient.getItems())));
        }
        slots.add(new SlotView(RecipeIngredientRole.OUTPUT, List.of(recipe.getResultItem())));
        return new RecipeSlotsView(slots);
    }

    @Override
    public List<IRecipeSlotView> getSlotViews(RecipeIngredientRole role) {
        return slots.stream().filter(slot -> slot.role() == role).map(IRecipeSlotView.class::cast).toList();
    }

    public record SlotView(RecipeIngredientRole role, List<ItemStack> stacks) implements IRecipeSlotView {
        @Override
        public Stream<ItemStack> getItemStacks() {
            return stacks.stream();
        }

        @Override
        public boolean isEmpty() {
            return stacks.isEmpty();
        }

        @Override
        public String toString() {
            return stacks.toString();
        }
    }
}
