// Stand-in for Farmer's Delight (Fabric)'s CookingPotRecipe: up to six ingredients cooked in the pot.
package vectorwing.farmersdelight.common.crafting;

import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.PlacementInfo;
import net.minecraft.world.item.crafting.Recipe;

public record CookingPotRecipe(List<Ingredient> ingredients) implements Recipe<Container> {
    @Override
    public PlacementInfo placementInfo() {
        return new PlacementInfo(ingredients);
    }
}
