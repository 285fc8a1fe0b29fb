/*
 * Checks the optional mod support: drawers and cabinets gain an item handler only once their mod
 * is reported loaded, and a Monster Pot cook-time reset that fails warns once and is then given
 * up.
 */
package net.mivito.nearbydelight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.UUID;

import com.starfish_studios.another_furniture.block.entity.DrawerBlockEntity;

import ianm1647.expandeddelight.common.block.entity.CinnamonCabinetBlockEntity;

import org.junit.jupiter.api.Test;

import net.mivito.nearbydelight.compat.DungeonsDelightCompat;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.yirmiri.dungeonsdelight.common.block.monster_pot.MonsterPotBlockEntity;
import net.yirmiri.dungeonsdelight.common.block.monster_pot.MonsterPotMenu;

class CompatTest {
    @Test
    void drawersAndCabinetsBecomeItemHandlersOnlyWhenTheirModIsLoaded() {
        IEventBus modBus = BusBuilder.builder().build();
        // Building the mod on this bus registers its listeners there, so the later capability
        // events reach them.
        new NearbyDelight(modBus, new ModContainer(modBus));
        Level level = new Level();
        BlockPos drawer = new BlockPos(0, 64, 0);
        BlockPos cabinet = new BlockPos(1, 64, 0);
        level.setBlockEntity(new DrawerBlockEntity(drawer));
        level.setBlockEntity(new CinnamonCabinetBlockEntity(cabinet));

        ModList.setLoadedMods("another_furniture");
        // Capabilities are granted when the event is posted, so it is posted again after the
        // loaded-mod list changes.
        modBus.post(new RegisterCapabilitiesEvent());
        assertNotNull(level.getCapability(Capabilities.ItemHandler.BLOCK, drawer, null));
        // With only the furniture mod loaded, the drawer gets a handler and the cabinet does not.
        assertNull(level.getCapability(Capabilities.ItemHandler.BLOCK, cabinet, null));
        ModList.setLoadedMods("another_furniture", "expandeddelight");
        modBus.post(new RegisterCapabilitiesEvent());
        assertNotNull(level.getCapability(Capabilities.ItemHandler.BLOCK, cabinet, null));
    }

    @Test
    void aFailedMonsterPotResetWarnsOnceAndIsNotRetried() throws ReflectiveOperationException {
        ServerPlayer player = new ServerPlayer(new Level(), UUID.randomUUID());
        MonsterPotBlockEntity monsterPot = new MonsterPotBlockEntity(new BlockPos(0, 64, 0));
        MonsterPotMenu broken = (MonsterPotMenu) monsterPot.createMenu(1, player.getInventory(), player);
        var blockEntity = MonsterPotMenu.class.getField("blockEntity");
        blockEntity.setAccessible(true);
        // Nulling the menu's block entity by reflection leaves the reset unable to reach the pot.
        blockEntity.set(broken, null);

        PrintStream stderr = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The warning goes to stderr, which is captured here and put back in finally even if a
        // reset throws.
        System.setErr(new PrintStream(log, true));
        try {
            DungeonsDelightCompat.resetCookTime(broken);
            DungeonsDelightCompat.resetCookTime(broken);
        } finally {
            System.setErr(stderr);
        }
        // split with limit -1 keeps empty ends, so one occurrence gives two parts and two would
        // give three: the second call is expected to stay silent.
        assertEquals(2, log.toString().split("Could not reset Monster Pot cook time", -1).length);

        monsterPot.setItem(0, new ItemStack(Items.BEEF));
        monsterPot.cookingTick();
        // Even with a working menu the reset is not tried again, so the one cooking tick is kept.
        DungeonsDelightCompat.resetCookTime(monsterPot.createMenu(2, player.getInventory(), player));
        assertEquals(1, monsterPot.getCookTime());
    }
}
