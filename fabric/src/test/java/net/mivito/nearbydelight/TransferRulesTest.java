/*
 * Checks that the server ignores a recipe-transfer payload unless the player has that pot open and
 * the id names a known cooking pot recipe. The test sends several rejected payloads first, checks
 * that nothing moved, then sends one valid payload. The valid one succeeds with the same items,
 * which shows the earlier rejections were not caused by missing ingredients.
 */
package net.mivito.nearbydelight;

import static net.mivito.nearbydelight.TestWorld.contents;
import static net.mivito.nearbydelight.TestWorld.fill;
import static net.mivito.nearbydelight.TestWorld.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.mivito.nearbydelight.network.NearbyDelightRecipeTransferPayload;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.Container;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import vectorwing.farmersdelight.common.block.entity.CookingPotBlockEntity;
import vectorwing.farmersdelight.common.registry.ModItems;

/** What the server does with a recipe-transfer payload that it must not act on. */
class TransferRulesTest {
    @TempDir
    static Path configDir;

    @BeforeAll
    static void start() throws Exception {
        TestWorld.start(configDir, "");
    }

    @Test
    void theServerPlacesOnlyACookingPotRecipeIntoThePotThePlayerHasOpen() {
        TestWorld world = new TestWorld();
        // A second pot three blocks away that the player never opens.
        CookingPotBlockEntity otherPot = world.put(new CookingPotBlockEntity(new BlockPos(0, 64, -3)));
        // A recipe with the soup's placement info but not a cooking pot recipe, registered under
        // its own key.
        Recipe<Container> notForThePot = () -> world.soup.value().placementInfo();
        world.level.recipeAccess().add(new RecipeHolder<>(TestWorld.key("soup_on_a_campfire"), notForThePot));
        world.give(stack(Items.CARROT, 1), stack(Items.POTATO, 1));
        fill(world.hopper, stack(Items.BEETROOT, 1), stack(ModItems.CABBAGE, 1));

        // Sent before any menu is open, so there is no open pot to place into.
        send(world.pot, "vegetable_soup");
        world.open();
        // The player has world.pot open, not this pot.
        send(otherPot, "vegetable_soup");
        // No recipe is registered under this id.
        send(world.pot, "no_such_recipe");
        // The id resolves, but to a recipe of the wrong kind.
        send(world.pot, "soup_on_a_campfire");
        assertEquals("[]", contents(world.pot.getInventory()));
        assertEquals("[]", contents(otherPot.getInventory()));
        // None of the four payloads took the player's carrot and potato.
        assertEquals("[1 carrot, 1 potato]", world.inventory());

        // The same payload that was ignored before opening now fills the pot.
        send(world.pot, "vegetable_soup");
        assertEquals("[1 carrot, 1 potato, 1 beetroot, 1 cabbage]", contents(world.pot.getInventory()));
    }

    private static void send(CookingPotBlockEntity pot, String recipe) {
        // Only the recipe path varies; the last argument asks for a single set rather than the
        // maximum.
        ClientPlayNetworking.send(new NearbyDelightRecipeTransferPayload(pot.getBlockPos(), Identifier.fromNamespaceAndPath("farmersdelight", recipe), false));
    }
}
