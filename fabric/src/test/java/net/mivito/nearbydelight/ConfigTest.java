/*
 * Checks how Config reads nearby-delight.toml and what turning nearby cooking off does to syncing
 * and placement. start writes an empty file once and runs the loader's entrypoints. Each test then
 * calls load, which rewrites the file and clears Config's cached instance so that the next
 * Config.get parses it again. Because every test loads its own file, the tests don't depend on
 * their order.
 */
package net.mivito.nearbydelight;

import static net.mivito.nearbydelight.TestWorld.fill;
import static net.mivito.nearbydelight.TestWorld.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.mivito.nearbydelight.client.ClientNearbyCache;
import net.minecraft.world.inventory.RecipeBookMenu.PostPlaceAction;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import vectorwing.farmersdelight.common.registry.ModItems;

/** nearby-delight.toml as Config reads it, and what turning nearby cooking off does. */
class ConfigTest {
    /**
     * One directory shared by every test in the class, because both start and load write into it.
     */
    @TempDir
    static Path configDir;

    @BeforeAll
    static void start() throws Exception {
        TestWorld.start(configDir, "");
    }

    /** Writes the file and has Config read it afresh, as a new game start would. */
    private static Config load(String toml) throws Exception {
        Files.writeString(configDir.resolve("nearby-delight.toml"), toml);
        // Clearing the static INSTANCE through reflection forces a reread; without it, Config.get
        // would hand back whatever the first read produced.
        Field instance = Config.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        return Config.get();
    }

    @Test
    void readsKnownKeysSkipsCommentsAndUnknownLinesAndKeepsTheRadiusInRange() throws Exception {
        // The leading '#' line is ignored, "# off" is stripped from the value, and "colour" and
        // the line without '=' are skipped, so only the two real keys take effect.
        Config config = load("# searchRadius = 2\nnearbyCookingEnabled = false # off\ncolour = red\nno setting here\nsearchRadius = 7 # seven\n");
        assertFalse(config.nearbyCookingEnabled);
        assertEquals(7, config.searchRadius);
        // The unparseable "nine" leaves the earlier 9 in place rather than resetting it to the
        // default.
        assertEquals(9, load("searchRadius = 9\nsearchRadius = nine\n").searchRadius);
        // Out-of-range radii are clamped into 1..16: 0 becomes 1 and 40 becomes 16.
        assertEquals(1, load("searchRadius = 0\n").searchRadius);
        assertEquals(16, load("searchRadius = 40\n").searchRadius);
        // After the last load, the file is written back in full form, with the clamped 16 and the
        // missing nearbyCookingEnabled key filled in with its default.
        assertEquals("nearbyCookingEnabled = true\n# Range: 1 ~ 16\nsearchRadius = 16 # Default 5\n", Files.readString(configDir.resolve("nearby-delight.toml")));
    }

    @Test
    void disabledNearbyCookingSyncsAnEmptyListAndCountsNoStorage() throws Exception {
        load("nearbyCookingEnabled = false\n");
        TestWorld world = new TestWorld();
        world.give(stack(Items.CARROT, 1), stack(Items.POTATO, 1));
        fill(world.hopper, stack(Items.BEETROOT, 1), stack(ModItems.CABBAGE, 1));
        // Opening the pot still bumps the cache version by exactly one, but what it syncs is
        // empty.
        int version = ClientNearbyCache.getVersion();
        world.open();
        assertEquals(version + 1, ClientNearbyCache.getVersion());
        assertEquals(List.of(), ClientNearbyCache.get());
        // Carrot and potato alone can't make the soup, so only the ghost recipe is shown and the
        // hopper's beetroot and cabbage stay put.
        assertEquals(PostPlaceAction.PLACE_GHOST_RECIPE, world.place(world.soup, false));
        assertEquals("[1 beetroot, 1 cabbage]", TestWorld.contents(world.hopper));
    }
}
