package net.mivito.nearbydelight.emi;

import dev.emi.emi.api.recipe.EmiPlayerInventory;
import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.handler.EmiCraftContext;
import dev.emi.emi.api.recipe.handler.StandardRecipeHandler;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.mivito.nearbydelight.NearbyStations;
import net.mivito.nearbydelight.client.ClientNearbyCache;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.protocol.game.ServerboundPlaceRecipePacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;

/**
 * Makes an EMI recipe craftable when some of its ingredients are sitting in
 * nearby cooking stations rather than in the player's own inventory.
 *
 * The nearby stacks from ClientNearbyCache are added to the inventory EMI sees
 * and to the counts used when checking whether a recipe can be crafted.
 */
public class StationEmiHandler<C extends AbstractContainerMenu> implements StandardRecipeHandler<C> {

    private final Class<? extends Recipe<?>> recipeClass;
    /**
     * Only these slots are counted as ingredients in canCraft. For the pot these are slots 0 to 5,
     * not its meal slot 6.
     */
    private final int ingredientSlots;
    /** Number of crafting slots at the start of the menu. */
    private final int craftingSlots;
    private final int outputSlot;
    /** First player inventory slot, followed by 36 player inventory + hotbar slots. */
    private final int playerStart;

    public StationEmiHandler(Class<? extends Recipe<?>> recipeClass, int ingredientSlots,
                             int craftingSlots, int outputSlot, int playerStart) {
        this.recipeClass = recipeClass;
        this.ingredientSlots = ingredientSlots;
        this.craftingSlots = craftingSlots;
        this.outputSlot = outputSlot;
        this.playerStart = playerStart;
    }

    /** Cooking pot layout: 6 ingredient slots, output in slot 8, player inventory from slot 9. */
    public static <C extends AbstractContainerMenu> StationEmiHandler<C> pot(
            Class<? extends Recipe<?>> recipeClass) {
        // Crafting slots 0 to 5 go to EMI; the meal in slot 6 is no ingredient.
        return new StationEmiHandler<>(recipeClass, 6, 6, 8, 9);
    }

    /** Smoker layout: 1 ingredient slot, output in slot 2, player inventory from slot 3. */
    public static <C extends AbstractContainerMenu> StationEmiHandler<C> smoker(
            Class<? extends Recipe<?>> recipeClass) {
        return new StationEmiHandler<>(recipeClass, 1, 1, 2, 3);
    }

    @Override
    public List<Slot> getInputSources(C handler) {
        List<Slot> slots = new ArrayList<>();
        for (int i = 0; i < craftingSlots; i++) {
            slots.add(handler.getSlot(i));
        }
        // Player slots run from playerStart to playerStart + 35, e.g. 9 to 44 for the pot and 3 to
        // 38 for the smoker.
        for (int i = playerStart; i < playerStart + 36; i++) {
            slots.add(handler.getSlot(i));
        }
        return slots;
    }

    @Override
    public List<Slot> getCraftingSlots(C handler) {
        List<Slot> slots = new ArrayList<>();
        for (int i = 0; i < craftingSlots; i++) {
            slots.add(handler.getSlot(i));
        }
        return slots;
    }

    @Override
    public Slot getOutputSlot(C handler) {
        return handler.getSlot(outputSlot);
    }

    @Override
    public boolean supportsRecipe(EmiRecipe recipe) {
        // The recipe must support the recipe tree and resolve by id to this handler's recipe class
        // in the client recipe manager.
        return recipe.supportsRecipeTree() && findRecipe(recipe).isPresent();
    }

    private Optional<RecipeHolder<?>> findRecipe(EmiRecipe recipe) {
        ResourceLocation id = recipe.getId();
        // With no id or no loaded level nothing matches, so the recipe counts as unsupported.
        if (id == null || Minecraft.getInstance().level == null) {
            return Optional.empty();
        }
        // Only recipes of this handler's recipe class count.
        return Minecraft.getInstance().level.getRecipeManager().byKey(id)
                .filter(holder -> recipeClass.isInstance(holder.value()));
    }

    private static List<ItemStack> nearby(AbstractContainerMenu menu) {
        // Nearby stacks are offered only for menus NearbyStations accepts for the current player;
        // otherwise the list is empty.
        return NearbyStations.isSupported(menu, Minecraft.getInstance().player)
                ? ClientNearbyCache.get() : List.of();
    }

    @Override
    public EmiPlayerInventory getInventory(AbstractContainerScreen<C> screen) {
        List<EmiStack> stacks = new ArrayList<>();
        for (Slot slot : getInputSources(screen.getMenu())) {
            stacks.add(EmiStack.of(slot.getItem()));
        }
        // Nearby stacks come after the menu slots, so EMI sees them as extra inventory.
        for (ItemStack stack : nearby(screen.getMenu())) {
            stacks.add(EmiStack.of(stack));
        }
        return new EmiPlayerInventory(stacks);
    }

    @Override
    public boolean canCraft(EmiRecipe recipe, EmiCraftContext<C> context) {
        // Copied into a new list so that adding slot and nearby stacks leaves the player's
        // inventory list untouched.
        List<ItemStack> available = new ArrayList<>(
                Minecraft.getInstance().player.getInventory().items);
        C menu = context.getScreenHandler();
        for (int i = 0; i < ingredientSlots; i++) {
            available.add(menu.getSlot(i).getItem());
        }
        available.addAll(nearby(menu));

        // Sum counts per item across all sources; empty ingredients need nothing.
        Map<Item, Integer> availableCounts = new HashMap<>();
        for (ItemStack stack : available) {
            if (!stack.isEmpty()) {
                availableCounts.merge(stack.getItem(), stack.getCount(), Integer::sum);
            }
        }
        // Each ingredient takes the first candidate with enough items and deducts it, so later
        // ingredients see less. With one X available and two ingredients needing X, the second one
        // fails.
        for (EmiIngredient ingredient : recipe.getInputs()) {
            if (ingredient.isEmpty()) {
                continue;
            }
            boolean found = false;
            for (EmiStack candidate : ingredient.getEmiStacks()) {
                ItemStack candidateStack = candidate.getItemStack();
                if (candidateStack.isEmpty()) {
                    continue;
                }
                // Amounts below 1 count as 1. For example, an amount of 0 still needs one item.
                int needed = org.joml.Math.max((int) candidate.getAmount(), 1);
                int have = availableCounts.getOrDefault(candidateStack.getItem(), 0);
                if (have >= needed) {
                    availableCounts.put(candidateStack.getItem(), have - needed);
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean craft(EmiRecipe recipe, EmiCraftContext<C> context) {
        // Checks again against the current contents before anything is sent.
        if (!canCraft(recipe, context)) {
            return false;
        }
        Optional<RecipeHolder<?>> holder = findRecipe(recipe);
        if (holder.isEmpty()) {
            return false;
        }
        // Asks the server to place the recipe in this container. False asks for a single set
        // rather than as many as fit. Returning true only means the request was sent.
        Minecraft.getInstance().getConnection().send(new ServerboundPlaceRecipePacket(
                context.getScreenHandler().containerId, holder.get(), false));
        return true;
    }
}
