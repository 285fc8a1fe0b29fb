// Stand-in for JEI's recipe slots view: one input slot per ingredient of a recipe, as a recipe category lays them out.
package mezz.jei.library.gui.ingredients;

import java.util.List;
import java.util.stream.Stream;

import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.RecipeIngredientRole;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public record RecipeSlotsView(List<IRecipeSlotView> inputs) implements IRecipeSlotsView {
    public static RecipeSlotsView of(List<Ingredient> ingredients) {
        return new RecipeSlotsView(ingredients.stream()
                .<IRecipeSlotView>map(ingredient -> new Input(ingredient.items().stream().map(item -> new ItemStack(item.value(), 1)).toList()))
                .toList());
    }

    @Override
    public List<IRecipeSlotView> getSlotViews(RecipeIngredientRole role) {
        // The role is ignored and every slot counts as an input, unlike JEI, which returns only
        // the slots of the given role.
        return inputs;
    }

    public record Input(List<ItemStack> stacks) implements IRecipeSlotView {
        @Override
        public Stream<ItemStack> getItemStacks() {
            return stacks.stream();
        }

        @Override
        public boolean isEmpty() {
            return stacks.isEmpty();
        }
    }
}
