// Stand-in for JEI's vanilla recipe types.
package mezz.jei.api.constants;

import mezz.jei.api.recipe.RecipeType;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.SmokingRecipe;

/**
 * Only smoking; JEI's class lists every vanilla recipe category.
 */
public final class RecipeTypes {
    public static final RecipeType<RecipeHolder<SmokingRecipe>> SMOKING =
            new RecipeType<>(ResourceLocation.fromNamespaceAndPath("minecraft", "smoking"));

    private RecipeTypes() {}
}
