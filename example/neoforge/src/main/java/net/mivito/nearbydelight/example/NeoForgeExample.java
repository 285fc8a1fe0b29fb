package net.mivito.nearbydelight.example;

import java.util.List;
import java.util.UUID;

import com.starfish_studios.another_furniture.block.entity.DrawerBlockEntity;

import ianm1647.expandeddelight.common.block.entity.CinnamonCabinetBlockEntity;

import net.mivito.nearbydelight.Config;
import net.mivito.nearbydelight.NearbyDelight;
import net.mivito.nearbydelight.NearbyDelightClient;
import net.mivito.nearbydelight.NearbyStations;
import net.mivito.nearbydelight.client.ClientNearbyCache;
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
import net.minecraft.world.item.crafting.SmokingRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.SmokerBlockEntity;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.yirmiri.dungeonsdelight.common.block.monster_pot.MonsterPotBlockEntity;
import net.yirmiri.dungeonsdelight.common.block.monster_pot.MonsterPotRecipe;

import vectorwing.farmersdelight.common.block.entity.CookingPotBlockEntity;
import vectorwing.farmersdelight.common.crafting.CookingPotRecipe;
import vectorwing.farmersdelight.common.registry.ModItems;

/**
 * Does the host's part for the NeoForge mod (loader, game, JEI, EMI) and prints what each step gave.
 */
public class NeoForgeExample {
    public static void main(String[] args) {
        // NeoForge: the mods present, the mod bus and container, both @Mod classes, configs, registration events.
        ModList.setLoadedMods("nearbydelight", "farmersdelight", "dungeonsdelight", "another_furniture", "expandeddelight", "jei", "emi");
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(modBus);
        new NearbyDelight(modBus, container);
        new NearbyDelightClient(container, modBus);
        container.getConfig(ModConfig.Type.CLIENT).load();
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new FMLCommonSetupEvent());
        container.getConfig(ModConfig.Type.SERVER).load();
        System.out.println("N1 start: mod constructed, server config loaded " + Config.serverLoaded() + ", client config loaded " + Config.clientLoaded());

        // The game: recipes, a Cooking Pot, a Smoker and a Monster Pot with containers around them.
        Level level = new Level();
        RecipeHolder<CookingPotRecipe> stew = level.getRecipeManager().add("farmersdelight:beef_stew", new CookingPotRecipe(
                new ItemStack(ModItems.BEEF_STEW), Ingredient.of(Items.BEEF), Ingredient.of(Items.CARROT), Ingredient.of(Items.POTATO)));
        RecipeHolder<CookingPotRecipe> soup = level.getRecipeManager().add("farmersdelight:vegetable_soup", new CookingPotRecipe(
                new ItemStack(ModItems.VEGETABLE_SOUP), Ingredient.of(Items.CARROT), Ingredient.of(Items.POTATO),
                Ingredient.of(ModItems.ONION), Ingredient.of(ModItems.CABBAGE)));
        RecipeHolder<CookingPotRecipe> tomatoSoup = level.getRecipeManager().add("farmersdelight:tomato_soup", new CookingPotRecipe(
                new ItemStack(ModItems.VEGETABLE_SOUP), Ingredient.of(ModItems.TOMATO), Ingredient.of(ModItems.TOMATO)));
        RecipeHolder<SmokingRecipe> smokedBeef = level.getRecipeManager().add("minecraft:cooked_beef_from_smoking",
                new SmokingRecipe(Ingredient.of(Items.BEEF), new ItemStack(Items.COOKED_BEEF)));
        RecipeHolder<MonsterPotRecipe> monsterStew = level.getRecipeManager().add("dungeonsdelight:monster_stew", new MonsterPotRecipe(
                new ItemStack(ModItems.BEEF_STEW), Ingredient.of(ModItems.ONION), Ingredient.of(ModItems.CABBAGE)));
        RecipeHolder<MonsterPotRecipe> monsterSoup = level.getRecipeManager().add("dungeonsdelight:monster_soup", new MonsterPotRecipe(
                new ItemStack(ModItems.VEGETABLE_SOUP), Ingredient.of(Items.CARROT), Ingredient.of(Items.POTATO)));

        CookingPotBlockEntity pot = new CookingPotBlockEntity(new BlockPos(13, 64, 8));
        SmokerBlockEntity smoker = new SmokerBlockEntity(new BlockPos(10, 64, 8));
        MonsterPotBlockEntity monsterPot = new MonsterPotBlockEntity(new BlockPos(13, 64, 5));
        ChestBlockEntity pantry = new ChestBlockEntity(new BlockPos(14, 64, 9));
        DrawerBlockEntity drawer = new DrawerBlockEntity(new BlockPos(12, 64, 10));
        CinnamonCabinetBlockEntity cabinet = new CinnamonCabinetBlockEntity(new BlockPos(11, 64, 6));
        ChestBlockEntity farChest = new ChestBlockEntity(new BlockPos(13, 64, 15));
        ChestBlockEntity unloadedChest = new ChestBlockEntity(new BlockPos(16, 64, 8));
        fill(pantry, Items.CARROT, 4, Items.POTATO, 2, Items.BEEF, 3);
        fill(drawer, ModItems.ONION, 3);
        fill(cabinet, ModItems.CABBAGE, 2);
        fill(farChest, Items.BEEF, 8);
        fill(unloadedChest, Items.POTATO, 16);
        fill(smoker, Items.AIR, 0, Items.COAL, 8);
        for (BaseContainerBlockEntity blockEntity : List.of(pot, smoker, monsterPot, pantry, drawer, cabinet, farChest, unloadedChest)) {
            level.setBlockEntity(blockEntity);
        }
        level.getChunkSource().unload(1, 0);
        System.out.println("Level: pot at " + pot.getBlockPos() + ", chests " + pantry + ", " + drawer + ", " + cabinet
                + ", beyond the radius " + farChest + ", in an unloaded chunk " + unloadedChest);

        // A player logs in and opens the Cooking Pot.
        ServerPlayer player = new ServerPlayer(level, UUID.randomUUID());
        fill(player.getInventory(), Items.BEEF, 1, Items.CARROT, 1);
        Minecraft.getInstance().login(player);
        player.openMenu(pot);
        System.out.println("N2/N8 sync on opening the pot (radius " + NearbyStations.radius(player) + "): " + ClientNearbyCache.get());
        ClientNearbyCache.consumeChanged();
        tick(player, 10);
        System.out.println("N2 10 ticks later, nothing changed, resent: " + ClientNearbyCache.consumeChanged());
        pantry.setItem(10, new ItemStack(Items.POTATO, 5));
        tick(player, 10);
        System.out.println("N2 a pantry slot filled, resent: " + ClientNearbyCache.consumeChanged() + " " + ClientNearbyCache.get());
        pantry.setItem(10, ItemStack.EMPTY);

        // The recipe book, as the client clicks it.
        click(player, stew);
        System.out.println("N3 beef stew clicked: pot " + pot + ", player " + inventory(player) + ", pantry " + pantry);
        System.out.println("N3 resynced after the click: " + ClientNearbyCache.get());
        for (int i = 0; i < 20; i++) pot.cookingTick();
        click(player, stew);
        System.out.println("N3 cook time after 20 ticks and the same recipe again: " + pot.getCookTime());
        click(player, soup);
        System.out.println("N3 vegetable soup clicked: cook time " + pot.getCookTime() + ", pot " + pot + ", player " + inventory(player)
                + ", pantry " + pantry + ", drawer " + drawer + ", cabinet " + cabinet);
        click(player, tomatoSoup);
        System.out.println("N3 grid cleared (tomato soup lacks tomatoes): pot " + pot + ", player " + inventory(player)
                + ", pantry " + pantry + ", drawer " + drawer + ", cabinet " + cabinet);

        player.openMenu(smoker);
        Minecraft.getInstance().getConnection().send(new ServerboundPlaceRecipePacket(player.containerMenu.containerId, smokedBeef, true));
        System.out.println("N3 smoker, all beef placed: smoker " + smoker + " (fuel slot 1 kept), player " + inventory(player) + ", pantry " + pantry);

        player.openMenu(monsterPot);
        click(player, monsterStew);
        for (int i = 0; i < 15; i++) monsterPot.cookingTick();
        int before = monsterPot.getCookTime();
        click(player, monsterSoup);
        System.out.println("N9 monster pot: " + monsterPot + ", cook time " + before + " reset by a different recipe to " + monsterPot.getCookTime());

        // The server operator turns the smoker off and lowers the radius cap.
        Config.SMOKER_ENABLED.set(false);
        Config.MAX_SEARCH_RADIUS.set(3);
        player.openMenu(smoker);
        System.out.println("N4 smoker off on the server: supported " + NearbyStations.isSupported(player.containerMenu, player)
                + "; server max 3 below the player's " + Config.SEARCH_RADIUS.get() + ": radius used " + NearbyStations.radius(player));
        Minecraft.getInstance().logout();
    }

    private static void click(ServerPlayer player, RecipeHolder<?> recipe) {
        Minecraft.getInstance().getConnection().send(new ServerboundPlaceRecipePacket(player.containerMenu.containerId, recipe, false));
    }

    private static void tick(ServerPlayer player, int ticks) {
        for (int i = 0; i < ticks; i++) player.tick();
    }

    /** Puts item, count pairs into the first slots of a container. */
    private static void fill(Container container, Object... itemsAndCounts) {
        for (int i = 0; i < itemsAndCounts.length; i += 2) {
            container.setItem(i / 2, new ItemStack((Item) itemsAndCounts[i], (Integer) itemsAndCounts[i + 1]));
        }
    }

    private static List<ItemStack> inventory(ServerPlayer player) {
        return player.getInventory().items.stream().filter(stack -> !stack.isEmpty()).toList();
    }
}
