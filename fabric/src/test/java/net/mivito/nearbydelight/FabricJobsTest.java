/*
 * Runs the mod the way the loader, the game and JEI reach it: startup with a config, syncing on
 * menu open, recipe-book placement with cook-time reset, and the JEI transfer handler. start
 * writes searchRadius 4 once for the class. Each test then builds a fresh TestWorld, whose
 * constructor points the client at that world's player. Placement and transfer results are read
 * back from the pot's inventory, the hopper, the player's inventory and ClientNearbyCache.
 */
package net.mivito.nearbydelight;

import static net.mivito.nearbydelight.TestWorld.contents;
import static net.mivito.nearbydelight.TestWorld.fill;
import static net.mivito.nearbydelight.TestWorld.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.library.gui.ingredients.RecipeSlotsView;
import mezz.jei.library.load.registration.RecipeTransferRegistration;
import mezz.jei.library.transfer.RecipeTransferErrorMissingSlots;
import mezz.jei.library.transfer.RecipeTransferHandlerHelper;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.mivito.nearbydelight.client.ClientNearbyCache;
import net.mivito.nearbydelight.client.jei.NearbyDelightCookingPotTransferHandler;
import net.mivito.nearbydelight.mixin.CookingPotBlockEntityAccessor;
import net.mivito.nearbydelight.network.NearbyContentsSyncPayload;
import net.minecraft.world.inventory.RecipeBookMenu.PostPlaceAction;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeHolder;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import vectorwing.farmersdelight.common.block.entity.container.CookingPotMenu;
import vectorwing.farmersdelight.common.crafting.CookingPotRecipe;
import vectorwing.farmersdelight.common.registry.ModItems;
import vectorwing.farmersdelight.integration.jei.FDRecipeTypes;

/** Start, sync on open, placement and JEI transfer, each through the mod as the loader, the game and JEI join it. */
class FabricJobsTest {
    @TempDir
    static Path configDir;

    @BeforeAll
    static void start() throws Exception {
        // Radius 4 leaves farChest at x=6 out of reach, just as the default 5 would.
        TestWorld.start(configDir, "searchRadius = 4\n");
    }

    @Test
    void startRegistersThePayloadsAndTheSyncReceiverAndRewritesTheConfig() throws Exception {
        assertEquals(4, Config.get().searchRadius);
        // The rewrite keeps the given radius of 4 and adds the default for nearbyCookingEnabled,
        // which the file did not set.
        assertEquals("nearbyCookingEnabled = true\n# Range: 1 ~ 16\nsearchRadius = 4 # Default 5\n", Files.readString(configDir.resolve("nearby-delight.toml")));
        // A payload sent to the player reaches the client receiver that start registered, and that
        // receiver fills ClientNearbyCache.
        ServerPlayNetworking.send(new TestWorld().player, new NearbyContentsSyncPayload(List.of(stack(Items.CARROT, 2))));
        assertEquals("[2 carrot]", ClientNearbyCache.get().toString());
    }

    @Test
    void openingThePotSyncsTheStacksWithinTheRadius() {
        TestWorld world = new TestWorld();
        fill(world.chest, stack(Items.CARROT, 3));
        fill(world.hopper, stack(ModItems.TOMATO, 2));
        fill(world.farChest, stack(Items.COD, 8));
        world.open();
        // The chest's carrots come before the hopper's tomato because the scan reaches x=-2 before
        // x=1; the cod at x=6 is beyond radius 4.
        assertEquals("[3 carrot, 2 tomato]", ClientNearbyCache.get().toString());
    }

    @Test
    void placementPullsFromNearbyReturnsOnClearResetsCookTimeAndResyncs() {
        TestWorld world = new TestWorld();
        world.give(stack(Items.CARROT, 1), stack(Items.POTATO, 1));
        fill(world.hopper, stack(Items.BEETROOT, 1), stack(ModItems.CABBAGE, 1), stack(ModItems.TOMATO, 2));
        world.open();
        // The player supplies the carrot and potato, and the hopper supplies the beetroot and
        // cabbage. The resync after placement then shows only what is left nearby, the 2 tomato.
        assertEquals(PostPlaceAction.NOTHING, world.place(world.soup, false));
        assertEquals("[1 carrot, 1 potato, 1 beetroot, 1 cabbage]", contents(world.pot.getInventory()));
        assertEquals("[2 tomato]", ClientNearbyCache.get().toString());
        // Ten ticks give a nonzero cook time, so the reset checked below can be seen.
        for (int i = 0; i < 10; i++) world.pot.tick();
        assertEquals(10, ((CookingPotBlockEntityAccessor) world.pot).nearbydelight$getCookTime());

        // Placing the sauce first clears the grid, sending beetroot and cabbage back to the hopper
        // and carrot and potato back to the player. It then takes one tomato per ingredient slot
        // from the hopper's stack of 2.
        assertEquals(PostPlaceAction.NOTHING, world.place(world.sauce, false));
        assertEquals("[1 tomato, 1 tomato]", contents(world.pot.getInventory()));
        assertEquals("[1 beetroot, 1 cabbage]", contents(world.hopper));
        assertEquals("[1 carrot, 1 potato]", world.inventory());
        // The cook time drops from 10 to 0 because the grid now holds a different recipe.
        assertEquals(0, ((CookingPotBlockEntityAccessor) world.pot).nearbydelight$getCookTime());
    }

    @Test
    void jeiHandlerReportsMissingSlotsOrHasTheServerPlaceTheRecipe() {
        TestWorld world = new TestWorld();
        world.give(stack(Items.CARROT, 1), stack(Items.POTATO, 1));
        fill(world.hopper, stack(Items.BEETROOT, 1), stack(ModItems.CABBAGE, 1));
        CookingPotMenu menu = world.open();
        // The handler comes through JEI's own registration path, so the assertion below shows the
        // mod's handler is what JEI returns for the pot menu.
        IRecipeTransferHandler<CookingPotMenu, RecipeHolder<CookingPotRecipe>> handler = new RecipeTransferRegistration(new RecipeTransferHandlerHelper())
                .createRecipeTransferManager().getRecipeTransferHandler(menu, FDRecipeTypes.COOKING).orElseThrow();
        assertInstanceOf(NearbyDelightCookingPotTransferHandler.class, handler);

        // The stew's cod and tomato are within reach of neither the player nor any storage, so the
        // error names exactly those two slots and the pot stays empty.
        var error = (RecipeTransferErrorMissingSlots) handler.transferRecipe(menu, world.stew, RecipeSlotsView.of(world.stew.value().ingredients()), world.player, false, true);
        assertEquals("[[1 cod], [1 tomato]]", error.slots().stream().map(slot -> slot.getItemStacks().toList()).toList().toString());
        assertEquals("[]", contents(world.pot.getInventory()));

        // A null result means no error; the server placed the soup from the player and the hopper.
        assertNull(handler.transferRecipe(menu, world.soup, RecipeSlotsView.of(world.soup.value().ingredients()), world.player, false, true));
        assertEquals("[1 carrot, 1 potato, 1 beetroot, 1 cabbage]", contents(world.pot.getInventory()));
    }
}
