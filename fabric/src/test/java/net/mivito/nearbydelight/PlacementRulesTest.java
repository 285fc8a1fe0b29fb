/*
 * Covers where recipe-book placement draws items from and where clearing the grid returns them. It
 * uses the default radius 5, so farChest at x=6 is out of reach. Both tests build a fresh
 * TestWorld, place a recipe, and read every container's remaining contents.
 */
package net.mivito.nearbydelight;

import static net.mivito.nearbydelight.TestWorld.contents;
import static net.mivito.nearbydelight.TestWorld.fill;
import static net.mivito.nearbydelight.TestWorld.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import net.minecraft.world.inventory.RecipeBookMenu.PostPlaceAction;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import vectorwing.farmersdelight.common.registry.ModItems;

/** Where recipe-book placement takes items from, and where clearing the grid puts them back. */
class PlacementRulesTest {
    @TempDir
    static Path configDir;

    @BeforeAll
    static void start() throws Exception {
        TestWorld.start(configDir, "");
    }

    @Test
    void thePlayersInventoryGoesFirstThenStoragesInScanOrderWithinTheRadius() {
        TestWorld world = new TestWorld();
        world.give(stack(Items.CARROT, 1), stack(Items.POTATO, 3), stack(Items.BEETROOT, 3), stack(ModItems.CABBAGE, 3));
        fill(world.chest, stack(Items.CARROT, 1));
        fill(world.hopper, stack(Items.CARROT, 5));
        fill(world.farChest, stack(Items.CARROT, 64));
        world.open();
        // useMaxItems fills as many sets as the scarcest ingredient allows, here 3. The carrots
        // come 1 from the player, then 1 from the chest, then 1 from the hopper, leaving 4 there,
        // and the 64 in farChest are never touched.
        assertEquals(PostPlaceAction.NOTHING, world.place(world.soup, true));
        assertEquals("[3 carrot, 3 potato, 3 beetroot, 3 cabbage]", contents(world.pot.getInventory()));
        assertEquals("[]", world.inventory());
        assertEquals("[]", contents(world.chest));
        assertEquals("[4 carrot]", contents(world.hopper));
        assertEquals("[64 carrot]", contents(world.farChest));
    }

    @Test
    void clearingReturnsItemsToTheStorageTheyCameFromAndTheOverflowToThePlayer() {
        TestWorld world = new TestWorld();
        world.give(stack(Items.POTATO, 1));
        fill(world.chest, stack(Items.CARROT, 1));
        // The hopper's five slots hold beetroot in 0, cabbage in 1 and full cobblestone stacks in
        // 2 to 4.
        fill(world.hopper, stack(Items.BEETROOT, 1), stack(ModItems.CABBAGE, 1), stack(Items.COBBLESTONE, 64), stack(Items.COBBLESTONE, 64), stack(Items.COBBLESTONE, 64));
        world.open();
        // The potato comes from the player, the carrot from the chest, and the beetroot and
        // cabbage from hopper slots 0 and 1, which leaves those two slots empty.
        assertEquals(PostPlaceAction.NOTHING, world.place(world.soup, false));
        // Filling the emptied slot 1 means that once the beetroot goes back into slot 0, the
        // hopper has no room for the cabbage.
        world.hopper.setItem(1, stack(Items.COBBLESTONE, 1));

        // Nothing within reach makes the stew, so clicking it only clears the grid.
        assertEquals(PostPlaceAction.PLACE_GHOST_RECIPE, world.place(world.stew, false));
        assertEquals("[]", contents(world.pot.getInventory()));
        assertEquals("[1 carrot]", contents(world.chest));
        // The beetroot made it back into the hopper, but the cabbage could not.
        assertEquals("[1 beetroot, 1 cobblestone, 64 cobblestone, 64 cobblestone, 64 cobblestone]", contents(world.hopper));
        // The potato had no storage source and the cabbage found its source full, so both end up
        // with the player.
        assertEquals("[1 potato, 1 cabbage]", world.inventory());
    }
}
