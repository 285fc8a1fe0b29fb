/*
 * Checks startup registration and how nearby stacks reach the client cache while a station is
 * open: on opening, then every ten ticks and only when neighbours changed, ordered closest first.
 */
package net.mivito.nearbydelight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.mivito.nearbydelight.client.ClientNearbyCache;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.SmokerBlockEntity;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.items.wrapper.InvWrapper;

class StartAndSyncTest {
    @Test
    void startRegistersConfigsScreenPayloadsAndListeners() {
        TestGame game = new TestGame();
        // The server config is loaded and the client spec is the one registered on the container.
        assertTrue(Config.serverLoaded() && TestGame.CONTAINER.getConfig(ModConfig.Type.CLIENT).getSpec() == Config.CLIENT_SPEC);
        assertTrue(TestGame.CONTAINER.getCustomExtension(IConfigScreenFactory.class).isPresent());
        game.player.openMenu(game.pot);
        assertEquals("[2 minecraft:potato]", ClientNearbyCache.get().toString());
    }

    @Test
    void openStationIsResyncedEveryTenTicksOnlyWhenItsNeighboursChanged() {
        TestGame game = new TestGame();
        game.player.openMenu(game.pot);
        // consumeChanged clears the flag it reads, so each resync is seen once.
        assertTrue(ClientNearbyCache.consumeChanged());
        game.tick(10);
        assertFalse(ClientNearbyCache.consumeChanged());
        // After the pantry changes, nine ticks pass without a resync and the tenth brings one.
        game.pantry.setItem(1, new ItemStack(Items.CARROT, 3));
        game.tick(9);
        assertFalse(ClientNearbyCache.consumeChanged());
        game.tick(1);
        assertTrue(ClientNearbyCache.consumeChanged());
        assertEquals("[2 minecraft:potato, 3 minecraft:carrot]", ClientNearbyCache.get().toString());
    }

    @Test
    void stacksComeClosestFirstWithoutUnloadedChunksOrTheStationItself() {
        TestGame game = new TestGame();
        // Smokers get an item handler here, as NeoForge gives vanilla furnaces one.
        new RegisterCapabilitiesEvent().registerBlockEntity(Capabilities.ItemHandler.BLOCK, BlockEntityType.SMOKER,
                (smoker, side) -> new InvWrapper(smoker));
        SmokerBlockEntity smoker = game.place(new SmokerBlockEntity(new BlockPos(12, 64, 8)), Items.BEEF, 1);
        game.place(new ChestBlockEntity(new BlockPos(15, 64, 8)), Items.CARROT, 3);
        game.place(new ChestBlockEntity(new BlockPos(13, 64, 8)), Items.COAL, 4);
        game.place(new ChestBlockEntity(new BlockPos(16, 64, 8)), Items.POTATO, 5);
        // Chunk x 1 covers x 16 to 31, so unloading it drops the potato chest at x 16, while the
        // chest at x 15 stays in chunk 0.
        game.level.getChunkSource().unload(1, 0);
        game.player.openMenu(smoker);
        // The smoker's own beef is left out, and the coal at distance 1 comes first while the
        // carrots at distance 3 come last, after the pantry's potatoes.
        assertEquals("[4 minecraft:coal, 2 minecraft:potato, 3 minecraft:carrot]", ClientNearbyCache.get().toString());
    }
}
