/*
 * Provides the host side for the tests. start writes the config file, points the loader at its
 * directory and runs the main then client entrypoints. An instance builds a level with a pot at
 * the origin, a chest and hopper within the default radius and a chest beyond it, plus a player
 * and three pot recipes. The constructor makes this player the client's player, so the latest
 * TestWorld is the one client sends and the cache act for. open must come before place, and
 * contents and inventory render only non-empty stacks for string assertions.
 */
package net.mivito.nearbydelight;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.HopperBlockEntity;

import vectorwing.farmersdelight.common.block.entity.CookingPotBlockEntity;
import vectorwing.farmersdelight.common.block.entity.container.CookingPotMenu;
import vectorwing.farmersdelight.common.crafting.CookingPotRecipe;
import vectorwing.farmersdelight.common.registry.ModItems;

/**
 * The host's part for the tests: the loader's start, and a level with a pot, storages around it, a
 * player and recipes.
 */
final class TestWorld {
    /**
     * Declared first because put, used by the field initialisers below, registers into this level.
     */
    final ServerLevel level = new ServerLevel();
    /**
     * The pot sits at the origin, which is the centre of every nearby scan.
     */
    final CookingPotBlockEntity pot = put(new CookingPotBlockEntity(new BlockPos(0, 64, 0)));
    // The scan runs along x first, so the chest comes before the hopper.
    final ChestBlockEntity chest = put(new ChestBlockEntity(new BlockPos(-2, 64, 1)));
    /**
     * One block away on x, so the hopper is within even a radius of 1.
     */
    final HopperBlockEntity hopper = put(new HopperBlockEntity(new BlockPos(1, 64, 0)));
    // Beyond the default radius 5.
    final ChestBlockEntity farChest = put(new ChestBlockEntity(new BlockPos(6, 64, 0)));
    /**
     * Created after the level because the player lives in it.
     */
    final ServerPlayer player = new ServerPlayer(level);
    /**
     * The ingredient order here sets the order in which placement fills the grid's slots.
     */
    final RecipeHolder<CookingPotRecipe> soup = recipe("vegetable_soup", Items.CARROT, Items.POTATO, Items.BEETROOT, ModItems.CABBAGE);
    final RecipeHolder<CookingPotRecipe> stew = recipe("baked_cod_stew", Items.COD, Items.POTATO, ModItems.TOMATO);
    /**
     * Two separate tomato ingredients, so placement takes one tomato into each of two slots.
     */
    final RecipeHolder<CookingPotRecipe> sauce = recipe("tomato_sauce", ModItems.TOMATO, ModItems.TOMATO);

    TestWorld() {
        // The client's player is replaced on each construction, so client sends and the client
        // cache follow the most recent world.
        Minecraft.getInstance().player = player;
    }

    /** Fabric Loader's part: the config dir holding the given file, then the main and client entrypoints. */
    static void start(Path configDir, String toml) throws IOException {
        // Written before the config dir is set and the entrypoints run, so Config reads this file
        // during initialisation.
        Files.writeString(configDir.resolve("nearby-delight.toml"), toml);
        FabricLoader.getInstance().setConfigDir(configDir);
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }

    <T extends BlockEntity> T put(T blockEntity) {
        // Registering by position lets the nearby scan find the block entity at its coordinates.
        level.setBlockEntity(blockEntity);
        return blockEntity;
    }

    static ResourceKey<Recipe<?>> key(String name) {
        // Every key is in the farmersdelight namespace, so callers pass only the path.
        return ResourceKey.create(Registries.RECIPE, Identifier.fromNamespaceAndPath("farmersdelight", name));
    }

    private RecipeHolder<CookingPotRecipe> recipe(String name, Item... items) {
        var recipe = new RecipeHolder<>(key(name), new CookingPotRecipe(Arrays.stream(items).map(Ingredient::of).toList()));
        // Added to the level's recipe access so that a lookup of the key on the server finds it.
        level.recipeAccess().add(recipe);
        return recipe;
    }

    CookingPotMenu open() {
        player.openMenu(pot);
        // Assumes opening the pot gives a CookingPotMenu; tests keep this menu to hand to JEI.
        return (CookingPotMenu) player.containerMenu;
    }

    RecipeBookMenu.PostPlaceAction place(RecipeHolder<?> recipe, boolean useMaxItems) {
        // Needs open() first, so that the player's current menu is the pot's and the cast holds.
        return ((CookingPotMenu) player.containerMenu).handlePlacement(useMaxItems, false, recipe, level, player.getInventory());
    }

    static ItemStack stack(Item item, int count) {
        return new ItemStack(item, count);
    }

    static void fill(Container container, ItemStack... stacks) {
        // Fills slots from 0 in argument order and leaves later slots as they were.
        for (int i = 0; i < stacks.length; i++) container.setItem(i, stacks[i]);
    }

    void give(ItemStack... stacks) {
        // Inventory.add merges into matching stacks or free slots, as a pickup would.
        for (ItemStack stack : stacks) player.getInventory().add(stack);
    }

    static String contents(Container container) {
        // Walks every slot by index and keeps only the non-empty ones, so empty slots don't show
        // up in expected strings like "[1 carrot]".
        return nonEmpty(IntStream.range(0, container.getContainerSize()).mapToObj(container::getItem).toList());
    }

    String inventory() {
        // Only the non-equipment slots are listed, which excludes armour and offhand.
        return nonEmpty(player.getInventory().getNonEquipmentItems());
    }

    private static String nonEmpty(List<ItemStack> stacks) {
        return stacks.stream().filter(stack -> !stack.isEmpty()).toList().toString();
    }
}
