/*
 * Builds the world each test runs in. The mod starts once per JVM: four other mod ids are marked
 * loaded, the main and client entry classes are built on a fresh bus, both configs load, and
 * payload and capability registration are posted. Each instance then resets every config value,
 * places a Cooking Pot with a chest one block over in x, adds a beef stew recipe and logs in a
 * stocked player. Tests act through click and tick and check stacks with count.
 */
package net.mivito.nearbydelight;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ServerboundPlaceRecipePacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import vectorwing.farmersdelight.common.block.entity.CookingPotBlockEntity;
import vectorwing.farmersdelight.common.crafting.CookingPotRecipe;
import vectorwing.farmersdelight.common.registry.ModItems;

/** The host's part for the tests: the mod started once per test JVM, then a level and a logged-in player. */
final class TestGame {
    /**
     * Static, so start runs once when the class is first used, and every game in the same JVM
     * shares this container.
     */
    static final ModContainer CONTAINER = start();
    final Level level = new Level();
    final ServerPlayer player = new ServerPlayer(level, UUID.randomUUID());
    /** A Cooking Pot at (8, 64, 8) with a chest of 2 potatoes next to it; beef stew needs beef, carrot and potato. */
    final CookingPotBlockEntity pot = place(new CookingPotBlockEntity(new BlockPos(8, 64, 8)));
    final ChestBlockEntity pantry = place(new ChestBlockEntity(new BlockPos(9, 64, 8)), Items.POTATO, 2);
    final RecipeHolder<CookingPotRecipe> stew = potRecipe("farmersdelight:beef_stew", Items.BEEF, Items.CARROT, Items.POTATO);

    private static ModContainer start() {
        // Set before the mod's constructors run, so any ModList check they make sees these four
        // ids as present.
        ModList.setLoadedMods("farmersdelight", "dungeonsdelight", "another_furniture", "expandeddelight");
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(modBus);
        new NearbyDelight(modBus, container);
        new NearbyDelightClient(container, modBus);
        container.getConfig(ModConfig.Type.CLIENT).load();
        container.getConfig(ModConfig.Type.SERVER).load();
        // Posted only after both constructors ran, so handlers they added to modBus receive these
        // registration events.
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterCapabilitiesEvent());
        return container;
    }

    /** Every config value back to its default, then a player with 1 beef and 1 carrot logs in. */
    TestGame() {
        // Field initializers have already placed the pot and chest and added the recipe by now;
        // the specs are static, so this reset keeps one test's config changes out of the next.
        Config.SERVER_SPEC.getValues().forEach(TestGame::reset);
        Config.CLIENT_SPEC.getValues().forEach(TestGame::reset);
        fill(player.getInventory(), Items.BEEF, 1, Items.CARROT, 1);
        Minecraft.getInstance().login(player);
    }

    private static <T> void reset(ModConfigSpec.ConfigValue<T> value) {
        value.set(value.getDefault());
    }

    <T extends BaseContainerBlockEntity> T place(T blockEntity, Object... itemsAndCounts) {
        fill(blockEntity, itemsAndCounts);
        level.setBlockEntity(blockEntity);
        return blockEntity;
    }

    /** Puts item, count pairs into the first slots of a container. */
    static void fill(Container container, Object... itemsAndCounts) {
        for (int i = 0; i < itemsAndCounts.length; i += 2) {
            // The pair at i goes to slot i/2, so (BEEF, 1, CARROT, 1) puts 1 beef in slot 0 and 1
            // carrot in slot 1; an odd number of arguments throws on the missing count.
            container.setItem(i / 2, new ItemStack((Item) itemsAndCounts[i], (Integer) itemsAndCounts[i + 1]));
        }
    }

    static int count(Container container, Item item) {
        int total = 0;
        for (int i = 0; i < container.getContainerSize(); i++) {
            // Sums every matching slot, so stacks of 2 and 3 potatoes give 5; the result is 0 when
            // the item is absent.
            if (container.getItem(i).getItem() == item) total += container.getItem(i).getCount();
        }
        return total;
    }

    RecipeHolder<CookingPotRecipe> potRecipe(String id, Item... items) {
        Ingredient[] ingredients = new Ingredient[items.length];
        for (int i = 0; i < items.length; i++) ingredients[i] = Ingredient.of(items[i]);
        // The result is beef stew whatever the id; the ingredients follow the given items in
        // order, one per item.
        return level.getRecipeManager().add(id, new CookingPotRecipe(new ItemStack(ModItems.BEEF_STEW), ingredients));
    }

    /** A recipe-book click, sent by the client as the game sends it. */
    void click(RecipeHolder<?> recipe, boolean placeAll) {
        // Uses the id of the menu the player has open at the time of the call, so the menu to fill
        // must be opened first.
        Minecraft.getInstance().getConnection().send(new ServerboundPlaceRecipePacket(player.containerMenu.containerId, recipe, placeAll));
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) player.tick();
    }
}
