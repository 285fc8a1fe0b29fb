/*
 * Checks the server side of per-player prefs: each player's radius is clamped and capped, prefs
 * are dropped on logout, and a server flag that is off overrides a player's on.
 */
package net.mivito.nearbydelight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

import net.mivito.nearbydelight.network.PlayerPrefsPayload;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.SmokerBlockEntity;
import net.neoforged.neoforge.network.PacketDistributor;

class SettingsTest {
    @Test
    void serverClampsAndCapsEachPlayersRadiusAndDropsTheirPrefsOnLogout() {
        TestGame game = new TestGame();
        // A radius of 40 comes back as 16, and lowering the server cap to 8 lowers it without a
        // resend; a radius of 0 is raised to 1.
        PacketDistributor.sendToServer(new PlayerPrefsPayload(true, true, true, 40));
        assertEquals(16, NearbyStations.radius(game.player));
        Config.MAX_SEARCH_RADIUS.set(8);
        assertEquals(8, NearbyStations.radius(game.player));
        PacketDistributor.sendToServer(new PlayerPrefsPayload(true, true, true, 0));
        assertEquals(1, NearbyStations.radius(game.player));
        Minecraft.getInstance().logout();
        assertEquals(PlayerPrefs.DEFAULT, PlayerPrefs.of(game.player));
    }

    @Test
    void aServerFlagOffBeatsAPlayersOn() {
        TestGame game = new TestGame();
        Config.NEARBY_COOKING_ENABLED.set(false);
        game.player.openMenu(game.pot);
        // With the server switch off the click takes nothing, so the pantry keeps both potatoes.
        game.click(game.stew, false);
        assertEquals(2, TestGame.count(game.pantry, Items.POTATO));

        Config.NEARBY_COOKING_ENABLED.set(true);
        Config.SMOKER_ENABLED.set(false);
        game.player.openMenu(game.place(new SmokerBlockEntity(new BlockPos(8, 64, 6))));
        // The smoker flag off makes the smoker unsupported even while nearby cooking is on.
        assertFalse(NearbyStations.isSupported(game.player.containerMenu, game.player));
    }
}
