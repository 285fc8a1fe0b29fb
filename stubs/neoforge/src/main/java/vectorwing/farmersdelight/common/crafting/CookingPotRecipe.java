// Stand-in for Farmer's Delight's cooking pot recipe: up to six ingredients cooked into a meal.
package vectorwing.farmersdelight.common.crafting;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.Ingredient;

public class CookingPotRecipe extends AbstractCookingRecipe {
    public CookingPotRecipe(ItemStack result, Ingredient... ingredients) {
        super(result, ingredients);
    }
}
