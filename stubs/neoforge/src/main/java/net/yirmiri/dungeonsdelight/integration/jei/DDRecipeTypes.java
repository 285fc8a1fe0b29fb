// Stand-in for Dungeons Delight's JEI recipe types.
package net.yirmiri.dungeonsdelight.integration.jei;

import mezz.jei.api.recipe.RecipeType;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.yirmiri.dungeonsdelight.common.block.monster_pot.MonsterPotRecipe;

public final class DDRecipeTypes {
    /**
     * Id only; JEI's RecipeType also needs a class.
     */
    public static final RecipeType<RecipeHolder<MonsterPotRecipe>> MONSTER_COOKING =
            new RecipeType<>(ResourceLocation.fromNamespaceAndPath("dungeonsdelight", "monster_cooking"));

    private DDRecipeTypes() {}
}
