/*
 * Runs the NeoForge build of the mod through one scripted session and prints what each step gave.
 * It marks the mods loaded, constructs both mod classes on a new mod bus, posts the registration
 * and setup events and loads both configs. It then places a cooking pot, a smoker and a monster
 * pot among storages, one of them too far away and one in an unloaded chunk. One player opens
 * stations and clicks recipes through place-recipe packets; JEI and EMI handlers are then queried,
 * and finally the client and server settings change. Each step acts on whichever menu the player
 * opened last.
 */
package net.mivito.nearbydelight.example;

import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.recipe.BasicEmiRecipe;
import dev.emi.emi.api.recipe.handler.EmiCraftContext;
import dev.emi.emi.api.recipe.handler.EmiRecipeHandler;
import dev.emi.emi.registry.EmiRecipeFiller;

import java.util.List;
import java.util.UUID;

import com.starfish_studios.another_furniture.block.entity.DrawerBlockEntity;

import ianm1647.expandeddelight.common.block.entity.CinnamonCabinetBlockEntity;

import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.library.gui.ingredients.RecipeSlotsView;
import mezz.jei.library.load.registration.RecipeTransferRegistration;
import mezz.jei.library.recipes.RecipeTransferManager;
import mezz.jei.library.transfer.RecipeTransferErrorMissingSlots;

import net.mivito.nearbydelight.Config;
import net.mivito.nearbydelight.NearbyDelight;
import net.mivito.nearbydelight.NearbyDelightClient;
import net.mivito.nearbydelight.NearbyStations;
import net.mivito.nearbydelight.client.ClientNearbyCache;
import net.mivito.nearbydelight.emi.NearbyDelightEmiPlugin;
import net.mivito.nearbydelight.jei.NearbyDelightJeiPlugin;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundPlaceRecipePacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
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
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.yirmiri.dungeonsdelight.common.block.monster_pot.MonsterPotBlockEntity;
import net.yirmiri.dungeonsdelight.common.block.monster_pot.MonsterPotRecipe;
import net.yirmiri.dungeonsdelight.integration.jei.DDRecipeTypes;

import vectorwing.farmersdelight.common.block.entity.CookingPotBlockEntity;
import vectorwing.farmersdelight.common.block.entity.container.CookingPotMenu;
import vectorwing.farmersdelight.common.crafting.CookingPotRecipe;
import vectorwing.farmersdelight.common.registry.ModItems;
import vectorwing.farmersdelight.integration.jei.FDRecipeTypes;

/**
 * Does the host's part for the NeoForge mod (loader, game, JEI, EMI) and prints what each step gave.
 */
public class NeoForgeExample {
    public static void main(String[] args) {
        // NeoForge: the mods present, the mod bus and container, both @Mod classes, configs, registration events.
        ModList.setLoadedMods("nearbydelight", "farmersdelight", "dungeonsdelight", "another_furniture", "expandeddelight", "jei", "emi");
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(modBus);
        // Both mod classes get the same bus and container, in different argument order, and both
        // are built before any event is posted, so whatever they attach is in place when the
        // events arrive.
        new NearbyDelight(modBus, container);
        new NearbyDelightClient(container, modBus);
        // The client config is loaded before the events and the server config only after common
        // setup; the print that follows shows both loaded flags.
        container.getConfig(ModConfig.Type.CLIENT).load();
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new FMLCommonSetupEvent());
        container.getConfig(ModConfig.Type.SERVER).load();
        System.out.println("start: mod constructed, server config loaded " + Config.serverLoaded() + ", client config loaded " + Config.clientLoaded());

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

        // Offsets from the pot at (13, 64, 8) are smoker (-3, 0, 0), monster pot (0, 0, -3),
        // pantry (1, 0, 1), drawer (-1, 0, 2), cabinet (-2, 0, -2), far chest (0, 0, 7) and
        // unloaded chest (3, 0, 0).
        CookingPotBlockEntity pot = new CookingPotBlockEntity(new BlockPos(13, 64, 8));
        SmokerBlockEntity smoker = new SmokerBlockEntity(new BlockPos(10, 64, 8));
        MonsterPotBlockEntity monsterPot = new MonsterPotBlockEntity(new BlockPos(13, 64, 5));
        ChestBlockEntity pantry = new ChestBlockEntity(new BlockPos(14, 64, 9));
        DrawerBlockEntity drawer = new DrawerBlockEntity(new BlockPos(12, 64, 10));
        CinnamonCabinetBlockEntity cabinet = new CinnamonCabinetBlockEntity(new BlockPos(11, 64, 6));
        // At z offset 7 this chest lies outside the radius of 5 but inside the radius of 8 set
        // later.
        ChestBlockEntity farChest = new ChestBlockEntity(new BlockPos(13, 64, 15));
        ChestBlockEntity unloadedChest = new ChestBlockEntity(new BlockPos(16, 64, 8));
        fill(pantry, Items.CARROT, 4, Items.POTATO, 2, Items.BEEF, 3);
        fill(drawer, ModItems.ONION, 3);
        fill(cabinet, ModItems.CABBAGE, 2);
        fill(farChest, Items.BEEF, 8);
        fill(unloadedChest, Items.POTATO, 16);
        // Air with count 0 leaves input slot 0 empty, so the eight coal land in slot 1, the fuel
        // slot.
        fill(smoker, Items.AIR, 0, Items.COAL, 8);
        for (BaseContainerBlockEntity blockEntity : List.of(pot, smoker, monsterPot, pantry, drawer, cabinet, farChest, unloadedChest)) {
            level.setBlockEntity(blockEntity);
        }
        // Block x 16 lies in chunk x 16 >> 4 = 1 and z 8 in chunk z 0, so this unloads the
        // unloaded chest's chunk while the pot's chunk (0, 0) stays loaded.
        level.getChunkSource().unload(1, 0);
        System.out.println("Level: pot at " + pot.getBlockPos() + ", chests " + pantry + ", " + drawer + ", " + cabinet
                + ", beyond the radius " + farChest + ", in an unloaded chunk " + unloadedChest);

        // A player logs in and opens the Cooking Pot.
        ServerPlayer player = new ServerPlayer(level, UUID.randomUUID());
        // The player holds two of the beef stew's three items, so its potato has to come from the
        // pantry.
        fill(player.getInventory(), Items.BEEF, 1, Items.CARROT, 1);
        // Login comes before any packet, since click() and the smoker step both send through
        // getConnection().
        Minecraft.getInstance().login(player);
        player.openMenu(pot);
        System.out.println("sync on opening the pot (radius " + NearbyStations.radius(player) + "): " + ClientNearbyCache.get());
        // Consuming the flag left by the opening sync makes the next read reflect only the ten
        // ticks that follow.
        ClientNearbyCache.consumeChanged();
        tick(player, 10);
        System.out.println("10 ticks later, nothing changed, resent: " + ClientNearbyCache.consumeChanged());
        // Slot 10 is apart from the pantry's filled slots 0 to 2, so this adds a separate potato
        // stack. It is emptied after the print so the clicks below see only the original stock.
        pantry.setItem(10, new ItemStack(Items.POTATO, 5));
        tick(player, 10);
        System.out.println("a pantry slot filled, resent: " + ClientNearbyCache.consumeChanged() + " " + ClientNearbyCache.get());
        pantry.setItem(10, ItemStack.EMPTY);

        // The recipe book, as the client clicks it.
        click(player, stew);
        System.out.println("beef stew clicked: pot " + pot + ", player " + inventory(player) + ", pantry " + pantry);
        System.out.println("resynced after the click: " + ClientNearbyCache.get());
        // Twenty cooking ticks followed by the same recipe show whether a repeat click keeps the
        // cook time; the monster pot below gets a different recipe for contrast.
        for (int i = 0; i < 20; i++) pot.cookingTick();
        click(player, stew);
        System.out.println("cook time after 20 ticks and the same recipe again: " + pot.getCookTime());
        // The soup's onion can come only from the drawer's three and its cabbage only from the
        // cabinet's two.
        click(player, soup);
        System.out.println("vegetable soup clicked: cook time " + pot.getCookTime() + ", pot " + pot + ", player " + inventory(player)
                + ", pantry " + pantry + ", drawer " + drawer + ", cabinet " + cabinet);
        // No tomato is put anywhere in the level, so this recipe has no source for either of its
        // slots.
        click(player, tomatoSoup);
        System.out.println("grid cleared (tomato soup lacks tomatoes): pot " + pot + ", player " + inventory(player)
                + ", pantry " + pantry + ", drawer " + drawer + ", cabinet " + cabinet);

        player.openMenu(smoker);
        // Sent directly rather than through click() because the last argument is true, asking for
        // as many sets as the beef allows.
        Minecraft.getInstance().getConnection().send(new ServerboundPlaceRecipePacket(player.containerMenu.containerId, smokedBeef, true));
        System.out.println("smoker, all beef placed: smoker " + smoker + " (fuel slot 1 kept), player " + inventory(player) + ", pantry " + pantry);

        player.openMenu(monsterPot);
        click(player, monsterStew);
        for (int i = 0; i < 15; i++) monsterPot.cookingTick();
        // Read after fifteen ticks on the stew and before the soup click, so the two cook times
        // can be compared.
        int before = monsterPot.getCookTime();
        click(player, monsterSoup);
        System.out.println("monster pot: " + monsterPot + ", cook time " + before + " reset by a different recipe to " + monsterPot.getCookTime());

        // The player widens their own radius: the client config reloads and sends the prefs.
        Config.SEARCH_RADIUS.set(8);
        // The new value is set in memory first and then the config is reloaded. Reopening the pot
        // afterwards makes the next sync use radius 8, which reaches the far chest at z offset 7.
        container.getConfig(ModConfig.Type.CLIENT).reload();
        player.openMenu(pot);
        System.out.println("client radius 8 sent on reload, radius used " + NearbyStations.radius(player)
                + ", the chest beyond 5 now synced: " + ClientNearbyCache.get());

        // JEI: the plugin registers its handlers, the transfer manager is asked for each station's.
        RecipeTransferRegistration jeiRegistration = new RecipeTransferRegistration();
        // The manager built from this registration holds only what the plugin registered, so each
        // lookup below shows the plugin's own handler.
        new NearbyDelightJeiPlugin().registerRecipeTransferHandlers(jeiRegistration);
        RecipeTransferManager transferManager = jeiRegistration.createRecipeTransferManager();
        CookingPotMenu potMenu = (CookingPotMenu) player.containerMenu;
        // orElseThrow ends the run if no handler matches this menu and recipe type.
        IRecipeTransferHandler<CookingPotMenu, RecipeHolder<CookingPotRecipe>> potHandler =
                transferManager.getRecipeTransferHandler(potMenu, category(FDRecipeTypes.COOKING)).orElseThrow();
        // Each openMenu swaps player.containerMenu, so each lookup is made against that station's
        // menu.
        player.openMenu(smoker);
        System.out.println("JEI handlers: pot " + potHandler.getClass().getSimpleName() + ", smoker "
                + transferManager.getRecipeTransferHandler(player.containerMenu, category(RecipeTypes.SMOKING)).orElseThrow().getClass().getSimpleName());
        player.openMenu(monsterPot);
        System.out.println("JEI handler for the monster pot: "
                + transferManager.getRecipeTransferHandler(player.containerMenu, category(DDRecipeTypes.MONSTER_COOKING)).orElseThrow().getClass().getSimpleName());
        // Reopening gives player.containerMenu a new menu, so potMenu is read again while the
        // handler found earlier is reused.
        player.openMenu(pot);
        potMenu = (CookingPotMenu) player.containerMenu;
        // doTransfer false asks only for a check; the next call repeats it with doTransfer true.
        System.out.println("JEI beef stew, check only: " + potHandler.transferRecipe(potMenu, stew, RecipeSlotsView.of(stew.value()),
                Minecraft.getInstance().player, false, false) + ", pot " + pot);
        potHandler.transferRecipe(potMenu, stew, RecipeSlotsView.of(stew.value()), Minecraft.getInstance().player, false, true);
        System.out.println("JEI beef stew transferred: pot " + pot + ", far chest " + farChest + ", pantry " + pantry);
        // With no tomato in reach, the result is cast to the missing-slots error, and its message
        // and missing slots are printed.
        RecipeTransferErrorMissingSlots missing = (RecipeTransferErrorMissingSlots) potHandler.transferRecipe(potMenu, tomatoSoup,
                RecipeSlotsView.of(tomatoSoup.value()), Minecraft.getInstance().player, false, true);
        System.out.println("JEI tomato soup: " + missing.message().getString() + " " + missing.missingSlots());

        // EMI: the plugin puts its handlers first; each station's first handler is asked.
        new NearbyDelightEmiPlugin().register(new EmiRegistry() { });
        // The pot comes last, so after the loop player.containerMenu is the pot's menu, which
        // potScreen and the craft context below wrap.
        for (BaseContainerBlockEntity station : List.of(smoker, monsterPot, pot)) {
            player.openMenu((MenuProvider) station);
            AbstractContainerScreen<AbstractContainerMenu> screen = new AbstractContainerScreen<>(player.containerMenu, Component.literal("station"));
            System.out.println("EMI inventory at " + station.getBlockPos() + ": "
                    + emi(screen).getInventory(screen).getStacks().stream().filter(stack -> !stack.isEmpty()).toList());
        }
        AbstractContainerScreen<AbstractContainerMenu> potScreen = new AbstractContainerScreen<>(player.containerMenu, Component.literal("pot"));
        EmiCraftContext<AbstractContainerMenu> context = new EmiCraftContext<>(potScreen);
        BasicEmiRecipe soupRecipe = new BasicEmiRecipe(soup);
        BasicEmiRecipe tomatoRecipe = new BasicEmiRecipe(tomatoSoup);
        // canCraft is asked before craft for each recipe, so the check and the attempt print side
        // by side.
        System.out.println("EMI vegetable soup: can craft " + emi(potScreen).canCraft(soupRecipe, context) + ", crafted "
                + emi(potScreen).craft(soupRecipe, context) + ", pot " + pot);
        System.out.println("EMI tomato soup: can craft " + emi(potScreen).canCraft(tomatoRecipe, context) + ", crafted "
                + emi(potScreen).craft(tomatoRecipe, context));

        // NeoForge's mods list opens the config screen; the client section shows the tooltips.
        printTooltips(container, "client settings, all server flags on and max 16:");

        // The server operator turns the smoker off and lowers the radius cap.
        Config.SMOKER_ENABLED.set(false);
        // A server cap of 3, below the player's 8, shows the server's limit on radius against the
        // client's choice.
        Config.MAX_SEARCH_RADIUS.set(3);
        player.openMenu(smoker);
        System.out.println("smoker off on the server: supported " + NearbyStations.isSupported(player.containerMenu, player)
                + "; server max 3 below the player's " + Config.SEARCH_RADIUS.get() + ": radius used " + NearbyStations.radius(player));
        // The tooltips print twice, once with the server flags on and max 16 and once after these
        // server changes, so the two listings can be compared.
        printTooltips(container, "client settings, smoker off and max 3:");
        Minecraft.getInstance().logout();
        System.out.println("logged out: the server keeps no prefs, radius " + NearbyStations.radius(player));
    }

    /**
     * Wraps a JEI recipe type as a category through a lambda, so handler lookups can be keyed by
     * station type.
     */
    private static <R> IRecipeCategory<R> category(RecipeType<R> type) {
        return () -> type;
    }

    /**
     * Takes the first handler listed for the screen's menu type and casts it unchecked to the menu
     * type used here.
     */
    @SuppressWarnings("unchecked")
    private static EmiRecipeHandler<AbstractContainerMenu> emi(AbstractContainerScreen<AbstractContainerMenu> screen) {
        return (EmiRecipeHandler<AbstractContainerMenu>) EmiRecipeFiller.handlers.get(screen.getMenu().getType()).get(0);
    }

    private static void printTooltips(ModContainer container, String title) {
        // Builds the config screen through the mod's registered factory with no parent screen,
        // opens the client section and prints each entry, joining multi-line tooltips with " | ".
        ConfigurationScreen screen = (ConfigurationScreen) container.getCustomExtension(IConfigScreenFactory.class).orElseThrow()
                .createScreen(container, null);
        System.out.println(title);
        for (ConfigurationScreen.ConfigurationSectionScreen.Entry entry
                : ((ConfigurationScreen.ConfigurationSectionScreen) screen.openSection(ModConfig.Type.CLIENT)).getEntries()) {
            System.out.println("  " + entry.label().getString() + ": " + entry.tooltip().getString().replace("\n", " | "));
        }
    }

    private static void click(ServerPlayer player, RecipeHolder<?> recipe) {
        // Targets player.containerMenu.containerId, so the intended station must be open first;
        // false asks for a single set.
        Minecraft.getInstance().getConnection().send(new ServerboundPlaceRecipePacket(player.containerMenu.containerId, recipe, false));
    }

    private static void tick(ServerPlayer player, int ticks) {
        // Only the player ticks here; cooking is advanced separately through cookingTick.
        for (int i = 0; i < ticks; i++) player.tick();
    }

    /** Puts item, count pairs into the first slots of a container. */
    private static void fill(Container container, Object... itemsAndCounts) {
        // Pair n goes into slot n, so air with count 0 skips a slot, and an odd-length array fails
        // on the missing count.
        for (int i = 0; i < itemsAndCounts.length; i += 2) {
            container.setItem(i / 2, new ItemStack((Item) itemsAndCounts[i], (Integer) itemsAndCounts[i + 1]));
        }
    }

    private static List<ItemStack> inventory(ServerPlayer player) {
        // Reads only the main items list, leaving out armour and offhand, and drops empty stacks.
        return player.getInventory().items.stream().filter(stack -> !stack.isEmpty()).toList();
    }
}
