// Stand-in for Dungeons Delight's Monster Pot recipe.
package net.yirmiri.dungeonsdelight.common.block.monster_pot;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.Ingredient;

public class MonsterPotRecipe extends AbstractCookingRecipe {
    public MonsterPotRecipe(ItemStack result, Ingredient... ingredients) {
        super(result, ingredients);
    }
}
