/*
 * Checks recipe book clicks on stations: missing ingredients are pulled from nearby containers,
 * clearing the grid sends them back, full meal or fuel slots do not stop the grid growing, and
 * cook progress resets only for a different recipe, across the cooking pot, a smoker and the
 * Monster Pot.
 */
package net.mivito.nearbydelight;

import static net.mivito.nearbydelight.TestGame.count;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import net.mivito.nearbydelight.client.ClientNearbyCache;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.SmokingRecipe;
import net.minecraft.world.level.block.entity.SmokerBlockEntity;
import net.yirmiri.dungeonsdelight.common.block.monster_pot.MonsterPotBlockEntity;
import net.yirmiri.dungeonsdelight.common.block.monster_pot.MonsterPotRecipe;

import vectorwing.farmersdelight.common.registry.ModItems;

class PlacementTest {
    @Test
    void recipeBookTakesWhatThePlayerLacksFromNearbyAndResyncs() {
        TestGame game = new TestGame();
        game.player.openMenu(game.pot);
        game.click(game.stew, false);
        // The grid is expected to hold beef, carrot and potato, with only the potato taken from
        // the pantry and the resynced client cache showing the one left.
        assertEquals("[1 minecraft:beef, 1 minecraft:carrot, 1 minecraft:potato]",
                java.util.List.of(game.pot.getItem(0), game.pot.getItem(1), game.pot.getItem(2)).toString());
        assertEquals(1, count(game.pantry, Items.POTATO));
        assertEquals("[1 minecraft:potato]", ClientNearbyCache.get().toString());
    }

    @Test
    void clearingTheGridSendsNearbyItemsBackToTheirSourceAndTheRestToThePlayer() {
        TestGame game = new TestGame();
        game.player.openMenu(game.pot);
        game.click(game.stew, false);
        // Nobody has tomatoes, so this click only clears the grid.
        game.click(game.potRecipe("farmersdelight:tomato_soup", ModItems.TOMATO), false);
        // The potato, pulled from the pantry, is expected back there, while beef and carrot, which
        // were the player's, go to the inventory.
        assertEquals(2, count(game.pantry, Items.POTATO));
        assertEquals(1, count(game.player.getInventory(), Items.BEEF));
        assertEquals(1, count(game.player.getInventory(), Items.CARROT));
        assertEquals(0, count(game.pot, Items.POTATO));
    }

    @Test
    void aFullMealOrFuelSlotDoesNotStopTheGridGrowing() {
        TestGame game = new TestGame();
        game.player.openMenu(game.pot);
        game.click(game.stew, false);
        // A meal slot holding 16 stew and a refilled pantry must not stop the second click, which
        // grows slot 0 from 1 to 2.
        game.pot.setItem(NearbyStations.POT_MEAL_SLOT, new ItemStack(ModItems.BEEF_STEW, 16));
        TestGame.fill(game.pantry, Items.POTATO, 1, Items.BEEF, 1, Items.CARROT, 1);
        game.click(game.stew, false);
        assertEquals(2, game.pot.getItem(0).getCount());

        // The smoker starts with an empty input and 64 coal in its fuel slot.
        SmokerBlockEntity smoker = game.place(new SmokerBlockEntity(new BlockPos(8, 64, 6)), Items.AIR, 0, Items.COAL, 64);
        RecipeHolder<SmokingRecipe> smoked = game.level.getRecipeManager().add("minecraft:cooked_beef",
                new SmokingRecipe(Ingredient.of(Items.BEEF), new ItemStack(Items.COOKED_BEEF)));
        game.player.openMenu(smoker);
        game.pantry.setItem(1, new ItemStack(Items.BEEF, 2));
        // Two clicks each add one beef from the pantry's two, and the full fuel slot stays at 64.
        game.click(smoked, false);
        game.click(smoked, false);
        assertEquals(2, smoker.getItem(0).getCount());
        assertEquals(64, smoker.getItem(1).getCount());
    }

    @Test
    void onlyADifferentRecipeResetsCookProgress() {
        TestGame game = new TestGame();
        game.player.openMenu(game.pot);
        game.click(game.stew, false);
        // Forty ticks of progress survive a click on the same recipe; a click on a different one
        // sets the cook time back to 0.
        for (int i = 0; i < 40; i++) game.pot.cookingTick();
        game.click(game.stew, false);
        assertEquals(40, game.pot.getCookTime());
        game.click(game.potRecipe("farmersdelight:carrot_soup", Items.CARROT), false);
        assertEquals(0, game.pot.getCookTime());
    }

    @Test
    void monsterPotDrawsFromNearbyAndADifferentRecipeResetsItsCookTime() {
        TestGame game = new TestGame();
        // The Monster Pot is placed as a station of its own; the first recipe's potato comes from
        // nearby.
        MonsterPotBlockEntity monsterPot = game.place(new MonsterPotBlockEntity(new BlockPos(8, 64, 10)));
        RecipeHolder<MonsterPotRecipe> first = game.level.getRecipeManager().add("dungeonsdelight:first",
                new MonsterPotRecipe(new ItemStack(ModItems.BEEF_STEW), Ingredient.of(Items.BEEF), Ingredient.of(Items.POTATO)));
        RecipeHolder<MonsterPotRecipe> second = game.level.getRecipeManager().add("dungeonsdelight:second",
                new MonsterPotRecipe(new ItemStack(ModItems.BEEF_STEW), Ingredient.of(Items.CARROT)));
        game.player.openMenu(monsterPot);
        game.click(first, false);
        assertEquals(1, count(monsterPot, Items.POTATO));
        for (int i = 0; i < 15; i++) monsterPot.cookingTick();
        // After 15 ticks, switching to the second recipe is expected to reset the cook time to 0.
        game.click(second, false);
        assertEquals(0, monsterPot.getCookTime());
    }
}
