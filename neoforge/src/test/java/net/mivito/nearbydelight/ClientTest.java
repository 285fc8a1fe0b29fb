/*
 * Exercises the JEI and EMI integrations and the client settings in a TestGame world with the
 * cooking pot menu open. The JEI helpers build a transfer manager holding the plugin's handlers
 * and read any error as its missing slots. The EMI helper asks the first handler registered for
 * the pot menu to check or craft. Dry runs only report what is missing, while real transfers are
 * read back as item counts in the pot and the pantry.
 */
package net.mivito.nearbydelight;

import static net.mivito.nearbydelight.TestGame.count;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.recipe.BasicEmiRecipe;
import dev.emi.emi.api.recipe.handler.EmiCraftContext;
import dev.emi.emi.api.recipe.handler.EmiRecipeHandler;
import dev.emi.emi.registry.EmiRecipeFiller;

import java.util.Collection;

import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.library.gui.ingredients.RecipeSlotsView;
import mezz.jei.library.load.registration.RecipeTransferRegistration;
import mezz.jei.library.transfer.RecipeTransferErrorMissingSlots;

import org.junit.jupiter.api.Test;

import net.mivito.nearbydelight.client.ClientNearbyCache;
import net.mivito.nearbydelight.emi.NearbyDelightEmiPlugin;
import net.mivito.nearbydelight.jei.NearbyDelightJeiPlugin;
import net.mivito.nearbydelight.jei.StationRecipeTransferHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import vectorwing.farmersdelight.common.block.entity.container.CookingPotMenu;
import vectorwing.farmersdelight.common.crafting.CookingPotRecipe;
import vectorwing.farmersdelight.common.registry.ModMenuTypes;
import vectorwing.farmersdelight.integration.jei.FDRecipeTypes;

class ClientTest {
    /** JEI's part: the registration, with {@code first} registered before the plugin's handlers when given. */
    private static IRecipeTransferHandler<CookingPotMenu, RecipeHolder<CookingPotRecipe>> jeiHandler(
            TestGame game, IRecipeTransferHandler<CookingPotMenu, RecipeHolder<CookingPotRecipe>> first) {
        RecipeTransferRegistration registration = new RecipeTransferRegistration();
        // Registering first puts this handler ahead of the plugin's for the same menu and recipe
        // type, so a test can see which of the two the manager hands back.
        if (first != null) registration.addRecipeTransferHandler(first, FDRecipeTypes.COOKING);
        new NearbyDelightJeiPlugin().registerRecipeTransferHandlers(registration);
        // orElseThrow fails the test outright when no handler matches the open pot menu and the
        // cooking recipe type.
        return registration.createRecipeTransferManager()
                .getRecipeTransferHandler((CookingPotMenu) game.player.containerMenu, () -> FDRecipeTypes.COOKING).orElseThrow();
    }

    private static Collection<?> missing(TestGame game, IRecipeTransferHandler<CookingPotMenu, RecipeHolder<CookingPotRecipe>> handler,
                                         RecipeHolder<CookingPotRecipe> recipe, boolean doTransfer) {
        // The first false asks for a single craft rather than the maximum; doTransfer false makes
        // it a dry run that only reports what is missing.
        Object error = handler.transferRecipe((CookingPotMenu) game.player.containerMenu, recipe, RecipeSlotsView.of(recipe.value()),
                Minecraft.getInstance().player, false, doTransfer);
        // A null error means every ingredient slot could be filled, and the helper then returns
        // null rather than an empty collection.
        return error == null ? null : ((RecipeTransferErrorMissingSlots) error).missingSlots();
    }

    /** EMI's part: the first handler of the open menu's type, asked about a recipe. */
    @SuppressWarnings("unchecked")
    private static boolean emi(TestGame game, RecipeHolder<?> recipe, boolean craft) {
        // The screen only wraps the open menu so that an EmiCraftContext can be built for it.
        AbstractContainerScreen<AbstractContainerMenu> screen = new AbstractContainerScreen<>(game.player.containerMenu, Component.empty());
        // Taking the first handler for the pot's menu type relies on the plugin having registered
        // one, so each EMI test calls register before this.
        EmiRecipeHandler<AbstractContainerMenu> handler =
                (EmiRecipeHandler<AbstractContainerMenu>) EmiRecipeFiller.handlers.get(ModMenuTypes.COOKING_POT.get()).get(0);
        BasicEmiRecipe emiRecipe = new BasicEmiRecipe(recipe);
        return craft ? handler.craft(emiRecipe, new EmiCraftContext<>(screen)) : handler.canCraft(emiRecipe, new EmiCraftContext<>(screen));
    }

    @Test
    void jeiUsesTheStationHandlerAndPlacesThroughTheRecipeBook() {
        TestGame game = new TestGame();
        game.player.openMenu(game.pot);
        IRecipeTransferHandler<CookingPotMenu, RecipeHolder<CookingPotRecipe>> handler = jeiHandler(game, null);
        // The real transfer is expected to take one of the pantry's two potatoes, with the player
        // supplying the rest of the stew.
        assertNull(missing(game, handler, game.stew, true));
        assertEquals(1, count(game.pot, Items.POTATO));
        assertEquals(1, count(game.pantry, Items.POTATO));
        // A dry run for a recipe of two coal is expected to report both coal slots missing, and
        // nothing moves.
        assertEquals(2, missing(game, handler, game.potRecipe("farmersdelight:tomato_soup", Items.COAL, Items.COAL), false).size());
    }

    @Test
    void emiCountsNearbyStacksAndCraftsThroughTheRecipeBook() {
        TestGame game = new TestGame();
        new NearbyDelightEmiPlugin().register(new EmiRegistry() { });
        game.player.openMenu(game.pot);
        // EMI's craft goes through the same recipe book path, so it leaves the same counts as the
        // JEI transfer.
        assertTrue(emi(game, game.stew, true));
        assertEquals(1, count(game.pot, Items.POTATO));
        assertEquals(1, count(game.pantry, Items.POTATO));
    }

    @Test
    void jeiAndEmiFallBackToOthersWhenTheStationIsOffForThisPlayer() {
        TestGame game = new TestGame();
        new NearbyDelightEmiPlugin().register(new EmiRegistry() { });
        game.player.openMenu(game.pot);
        // Registered before the plugin's, as another mod's handler for the pot would be.
        IRecipeTransferHandler<CookingPotMenu, RecipeHolder<CookingPotRecipe>> other = new StationRecipeTransferHandler<>(
                new RecipeTransferRegistration().getTransferHelper(), CookingPotMenu.class, ModMenuTypes.COOKING_POT, FDRecipeTypes.COOKING, 6);
        // While the client switch is on, the manager returns the plugin's handler even though the
        // other one was registered first.
        assertNotSame(other, jeiHandler(game, other));
        assertTrue(emi(game, game.stew, false));
        // Turning the client switch off makes the manager give back the earlier handler and EMI
        // report that the stew cannot be made.
        Config.CLIENT_NEARBY_COOKING_ENABLED.set(false);
        assertSame(other, jeiHandler(game, other));
        assertFalse(emi(game, game.stew, false));
    }

    @Test
    void twoIngredientsCompeteForOneItem() {
        TestGame game = new TestGame();
        new NearbyDelightEmiPlugin().register(new EmiRegistry() { });
        game.player.openMenu(game.pot);
        // Only two potatoes are nearby, so two potato ingredients fit and three leave exactly one
        // slot missing: each potato is counted once, not once per ingredient that accepts it.
        RecipeHolder<CookingPotRecipe> two = game.potRecipe("farmersdelight:two", Items.POTATO, Items.POTATO);
        RecipeHolder<CookingPotRecipe> three = game.potRecipe("farmersdelight:three", Items.POTATO, Items.POTATO, Items.POTATO);
        IRecipeTransferHandler<CookingPotMenu, RecipeHolder<CookingPotRecipe>> handler = jeiHandler(game, null);
        assertNull(missing(game, handler, two, false));
        assertEquals(1, missing(game, handler, three, false).size());
        assertTrue(emi(game, two, false));
        assertFalse(emi(game, three, false));
    }

    @Test
    void clientPrefsReachTheServerOnLoginAndOnClientConfigChange() {
        TestGame game = new TestGame();
        // With a radius of 9 the coal chest placed next is in range once the login has sent the
        // prefs.
        Config.SEARCH_RADIUS.set(9);
        Minecraft.getInstance().login(game.player);
        game.place(new ChestBlockEntity(new BlockPos(8, 64, 15)), Items.COAL, 1);
        game.player.openMenu(game.pot);
        // The pantry's potatoes are listed before the coal, as nearby stacks are ordered closest
        // first.
        assertEquals("[2 minecraft:potato, 1 minecraft:coal]", ClientNearbyCache.get().toString());
        Config.SEARCH_RADIUS.set(3);
        // Reloading the client config is expected to resend the prefs, so the reopened menu uses
        // radius 3 and the coal chest drops out.
        TestGame.CONTAINER.getConfig(ModConfig.Type.CLIENT).reload();
        game.player.openMenu(game.pot);
        assertEquals("[2 minecraft:potato]", ClientNearbyCache.get().toString());
    }

    private static String tooltip(String key) {
        // Builds the config screen through the registered factory and opens its client section;
        // orElseThrow fails the test if the key has no entry.
        ConfigurationScreen screen = (ConfigurationScreen) TestGame.CONTAINER.getCustomExtension(IConfigScreenFactory.class)
                .orElseThrow().createScreen(TestGame.CONTAINER, null);
        return ((ConfigurationScreen.ConfigurationSectionScreen) screen.openSection(ModConfig.Type.CLIENT)).getEntries().stream()
                .filter(entry -> entry.key().equals(key)).findFirst().orElseThrow().tooltip().getString();
    }

    @Test
    void clientTooltipsNoteWhatTheServerDisablesOrLimits() {
        new TestGame();
        // At the default settings the tooltip carries no note about the server.
        assertFalse(tooltip("searchRadius").contains("server."));
        Config.MAX_SEARCH_RADIUS.set(8);
        // A server cap of 8 adds a note naming the cap, and a player radius of 12 above it changes
        // the note to say it is limited.
        assertTrue(tooltip("searchRadius").endsWith("\n\nThe server allows at most 8."));
        Config.SEARCH_RADIUS.set(12);
        assertTrue(tooltip("searchRadius").endsWith("\n\nLimited to 8 by the server."));
        assertFalse(tooltip("smokerEnabled").contains("server."));
        Config.NEARBY_COOKING_ENABLED.set(false);
        // A server flag turned off is reported on the matching client entry even though the
        // player's own flag is unchanged.
        assertTrue(tooltip("smokerEnabled").endsWith("\n\nDisabled by the server."));
    }
}
