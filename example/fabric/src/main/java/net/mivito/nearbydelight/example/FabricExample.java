/*
 * Drives the Fabric build of the mod from a plain main method, doing the loader's, the game's and
 * JEI's parts in turn and printing what each gave. It writes a config with radius 3 and runs the
 * main and client entrypoints. It then builds a level where a cooking pot has a hopper and a chest
 * in reach and a chest of cod out of reach. Recipe-book placements and JEI transfers then act on
 * the pot's menu. The static fields hold the player, pot, hopper and chest so that state() can
 * report the grid, provenance, inventories and cook time; all four are set before its first call.
 */
package net.mivito.nearbydelight.example;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import mezz.jei.library.gui.ingredients.RecipeSlotsView;
import mezz.jei.library.load.registration.RecipeTransferRegistration;
import mezz.jei.library.transfer.RecipeTransferHandlerHelper;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.mivito.nearbydelight.Config;
import net.mivito.nearbydelight.client.ClientNearbyCache;
import net.mivito.nearbydelight.mixin.CookingPotBlockEntityAccessor;
import net.mivito.nearbydelight.util.NearbyDelightProvenanceTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.HopperBlockEntity;

import vectorwing.farmersdelight.common.block.entity.CookingPotBlockEntity;
import vectorwing.farmersdelight.common.block.entity.container.CookingPotMenu;
import vectorwing.farmersdelight.common.crafting.CookingPotRecipe;
import vectorwing.farmersdelight.common.registry.ModItems;
import vectorwing.farmersdelight.integration.jei.FDRecipeTypes;

/**
 * The start of the Fabric mod outside the game. It does the loader's, the game's and JEI's part and
 * prints what each step gave.
 */
public class FabricExample {
    /**
     * Held statically only so state() can read the same objects main builds; the far chest stays
     * local because state() never reports it.
     */
    private static ServerPlayer player;
    private static CookingPotBlockEntity pot;
    private static HopperBlockEntity hopper;
    private static ChestBlockEntity chest;

    public static void main(String[] args) throws Exception {
        // Fabric Loader's part: a config dir holding the example's settings, then the entrypoints.
        Path toml = Files.createDirectories(Path.of("target", "config")).resolve("nearby-delight.toml");
        // Everything after '#' is dropped when the file is parsed, so the radius reads as 3. On
        // its first load Config rewrites the file in its own layout, which the print below shows
        // with newlines turned into " | ".
        Files.writeString(toml, "# The example's settings\nsearchRadius = 3 # blocks\n");
        // Config resolves its file path from this directory once, when the class is first
        // initialised, so the directory must be set before any entrypoint or the print below
        // touches Config.
        FabricLoader.getInstance().setConfigDir(toml.getParent());
        for (ModInitializer main : FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class)) {
            main.onInitialize();
            System.out.println("ran main entrypoint " + main.getClass().getSimpleName());
        }
        for (ClientModInitializer client : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            client.onInitializeClient();
            System.out.println("ran client entrypoint " + client.getClass().getSimpleName());
        }
        System.out.println("radius read from " + toml + ": " + Config.get().searchRadius
                + "; the file now reads: " + Files.readString(toml).strip().replace("\n", " | "));

        // The game's part: a pot, a hopper and a chest within the radius, a chest beyond it, recipes and a player.
        ServerLevel level = new ServerLevel();
        pot = new CookingPotBlockEntity(new BlockPos(0, 64, 0));
        // Pair n goes into slot n: beetroot 2, cabbage 1, tomato 2, then cobblestone 64 in slots 3
        // and 4, so all five hopper slots hold something.
        hopper = fill(new HopperBlockEntity(new BlockPos(2, 64, 0)), Items.BEETROOT, 2, ModItems.CABBAGE, 1, ModItems.TOMATO, 2, Items.COBBLESTONE, 64, Items.COBBLESTONE, 64);
        chest = fill(new ChestBlockEntity(new BlockPos(-1, 64, 2)), Items.CARROT, 3);
        // With radius 3 the scan covers offsets -3..3 on each axis. The hopper at (2, 0, 0) and
        // the chest at (-1, 0, 2) fall inside it, but this chest at (5, 0, 0) does not, so its cod
        // is never in reach.
        ChestBlockEntity farChest = fill(new ChestBlockEntity(new BlockPos(5, 64, 0)), Items.COD, 8);
        for (var blockEntity : List.of(pot, hopper, chest, farChest)) level.setBlockEntity(blockEntity);
        // The player supplies the soup's carrot and potato, but its beetroot and cabbage exist
        // only in the hopper, so placing it has to draw from nearby storage.
        var soup = recipe(level, "vegetable_soup", Items.CARROT, Items.POTATO, Items.BEETROOT, ModItems.CABBAGE);
        var stew = recipe(level, "baked_cod_stew", Items.COD, Items.POTATO, ModItems.TOMATO);
        var sauce = recipe(level, "tomato_sauce", ModItems.TOMATO, ModItems.TOMATO);
        player = new ServerPlayer(level);
        // The client's player is the same object as the server player, so client-side reads see
        // the inventory built here.
        Minecraft.getInstance().player = player;
        player.getInventory().add(new ItemStack(Items.CARROT, 1));
        player.getInventory().add(new ItemStack(Items.POTATO, 1));
        System.out.println("Level: pot at " + pot.getBlockPos() + ", hopper at " + hopper.getBlockPos() + ", chest at " + chest.getBlockPos()
                + ", far chest at " + farChest.getBlockPos() + " holding " + contents(farChest) + state());

        player.openMenu(pot);
        CookingPotMenu menu = (CookingPotMenu) player.containerMenu;
        System.out.println("opened the pot (menu #" + menu.containerId + "); synced stacks " + ClientNearbyCache.get());

        // The recipe book: place, cook a while, clear the grid, place a different recipe.
        System.out.println("place vegetable_soup: " + menu.handlePlacement(false, false, soup, level, player.getInventory()) + state());
        // Forty ticks let the cook time advance, so the later states show whether a placement
        // keeps or resets it.
        for (int i = 0; i < 40; i++) pot.tick();
        // The soup can get cabbage only from slot 1. With a cobblestone there, no hopper slot is
        // empty or holds cabbage, so that cabbage cannot return to the hopper when the grid is
        // cleared.
        hopper.setItem(1, new ItemStack(Items.COBBLESTONE, 1));
        System.out.println("after 40 ticks, a cobblestone fills the hopper's free slot" + state());
        // The only cod lies in the far chest beyond the radius, so this recipe cannot be met.
        System.out.println("clear the grid by clicking baked_cod_stew, whose cod is out of reach: "
                + menu.handlePlacement(false, false, stew, level, player.getInventory()) + state());
        // Tomato is listed twice, so the sauce needs two grid slots, which the hopper's two
        // tomatoes can fill exactly.
        System.out.println("place tomato_sauce: " + menu.handlePlacement(false, false, sauce, level, player.getInventory())
                + state() + "\n   resynced stacks " + ClientNearbyCache.get());

        // JEI's part: its registration, the transfer manager, and the pot's handler.
        var handler = new RecipeTransferRegistration(new RecipeTransferHandlerHelper()).createRecipeTransferManager()
                .getRecipeTransferHandler(menu, FDRecipeTypes.COOKING).orElseThrow();
        System.out.println("JEI's handler for the pot: " + handler.getClass().getSimpleName());
        // The final arguments are maxTransfer false and doTransfer true, so one transfer is
        // actually attempted. A null result means success; anything else is the printed error.
        System.out.println("transfer baked_cod_stew: error " + handler.transferRecipe(menu, stew, RecipeSlotsView.of(stew.value().ingredients()), player, false, true));
        System.out.println("transfer vegetable_soup: error " + handler.transferRecipe(menu, soup, RecipeSlotsView.of(soup.value().ingredients()), player, false, true) + state());
    }

    /**
     * A repeated item takes another slot rather than merging. An odd-length array fails on the
     * missing count, and a wrong type fails its cast. The container is returned so it can be
     * created and filled in one expression.
     */
    private static <T extends Container> T fill(T container, Object... itemsAndCounts) {
        for (int i = 0; i < itemsAndCounts.length; i += 2) container.setItem(i / 2, new ItemStack((Item) itemsAndCounts[i], (Integer) itemsAndCounts[i + 1]));
        return container;
    }

    /**
     * Each item becomes its own single-item Ingredient, so an item passed twice needs two matching
     * stacks. The holder is added to the level's recipe access before it is returned.
     */
    private static RecipeHolder<CookingPotRecipe> recipe(ServerLevel level, String name, Item... ingredients) {
        var recipe = new RecipeHolder<>(ResourceKey.create(Registries.RECIPE, Identifier.fromNamespaceAndPath("farmersdelight", name)),
                new CookingPotRecipe(Arrays.stream(ingredients).map(Ingredient::of).toList()));
        level.recipeAccess().add(recipe);
        return recipe;
    }

    /** The grid and where its nearby items came from, the player, the storages in reach and the cook time. */
    private static String state() {
        var tracker = (NearbyDelightProvenanceTracker) pot;
        List<String> provenance = new ArrayList<>();
        for (int slot = 0; slot < 6; slot++) {
            // Provenance is read by taking it, so each slot's entries are added straight back.
            // This keeps the report from changing what a later clear or transfer sees.
            var entries = tracker.nearbydelight$takeProvenance(slot);
            tracker.nearbydelight$addProvenance(slot, entries);
            for (var entry : entries) provenance.add("slot " + slot + ": " + entry.amount() + " from " + entry.pos());
        }
        return "\n   grid " + contents(pot.getInventory()) + ", provenance " + provenance + "; player "
                + nonEmpty(player.getInventory().getNonEquipmentItems()) + "; hopper " + contents(hopper) + "; chest " + contents(chest)
                + "; cook time " + ((CookingPotBlockEntityAccessor) pot).nearbydelight$getCookTime();
    }

    /**
     * Reads slots 0 to getContainerSize()-1 in order and keeps the non-empty stacks, so an empty
     * container prints as [].
     */
    private static String contents(Container container) {
        return nonEmpty(IntStream.range(0, container.getContainerSize()).mapToObj(container::getItem).toList());
    }

    private static String nonEmpty(List<ItemStack> stacks) {
        return stacks.stream().filter(stack -> !stack.isEmpty()).toList().toString();
    }
}
