/*
 * Lets EMI fill a cooking pot menu from the pot, the player's inventory and the nearby stacks held
 * in ClientNearbyCache. getInventory and canCraft both add those cached stacks to what the menu
 * itself holds, so recipes that need nearby items count as available. craft does not move any
 * items on the client: it re-checks canCraft, looks up the cooking pot recipe by id and sends a
 * place-recipe packet, leaving the filling to the server.
 */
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

import net.mivito.nearbydelight.client.ClientNearbyCache;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.protocol.game.ServerboundPlaceRecipePacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;

import vectorwing.farmersdelight.common.block.entity.container.CookingPotMenu;
import vectorwing.farmersdelight.common.crafting.CookingPotRecipe;
import vectorwing.farmersdelight.integration.emi.FDRecipeCategories;

public class CookingPotEmiHandler implements StandardRecipeHandler<CookingPotMenu> {
    @Override
    public List<Slot> getInputSources(CookingPotMenu handler) {
        // Slots 0-5 and 9-44 are sources. Meal slot 6, slot 7 and output slot 8 are not.
        List<Slot> slots = new ArrayList<>();
        // Pot inventory
        for (int i = 0; i < 6; i++)
            slots.add(handler.getSlot(i));

        // Player inventory
        for (int i = 9; i < 45; i++)
            slots.add(handler.getSlot(i));

        return slots;
    }

    /**
     * Only the six pot input slots receive ingredients, matching the pot part of getInputSources.
     */
    @Override
    public List<Slot> getCraftingSlots(CookingPotMenu handler) {
        List<Slot> slots = new ArrayList<>();
        for (int i = 0; i < 6; i++)
            slots.add(handler.getSlot(i));
        return slots;
    }

    @Override
    public Slot getOutputSlot(CookingPotMenu handler) {
        return handler.getSlot(8);
    }

    @Override
    public boolean supportsRecipe(EmiRecipe recipe) {
        return recipe.getCategory() == FDRecipeCategories.COOKING && recipe.supportsRecipeTree();
    }

    @Override
    public EmiPlayerInventory getInventory(AbstractContainerScreen<CookingPotMenu> screen) {
        // Empty slots are added too, as empty EMI stacks, and the cached nearby stacks come after
        // all menu slots.
        List<EmiStack> stacks = new ArrayList<>();
        for (Slot slot : getInputSources(screen.getMenu()))
            stacks.add(EmiStack.of(slot.getItem()));
        for (ItemStack nearby : ClientNearbyCache.get())
            stacks.add(EmiStack.of(nearby));
        return new EmiPlayerInventory(stacks);
    }

    @Override
    public boolean canCraft(EmiRecipe recipe, EmiCraftContext<CookingPotMenu> context) {
        // 1. Snapshot all available items
        List<ItemStack> available = new ArrayList<>(Minecraft.getInstance().player.getInventory().items);
        CookingPotMenu menu = context.getScreenHandler();
        for (int i = 0; i < 6; i++)
            available.add(menu.getSlot(i).getItem());
        available.addAll(ClientNearbyCache.get());

        // Counts are merged per Item only, so stacks that differ just in components add together;
        // for example, stacks of 3 and 5 of one item give 8.
        Map<Item, Integer> availableCounts = new HashMap<>();
        for (ItemStack stack : available) {
            if (!stack.isEmpty())
                availableCounts.merge(stack.getItem(), stack.getCount(), Integer::sum);
        }

        // 2. Check requirements
        for (EmiIngredient ingredient : recipe.getInputs()) {
            if (ingredient.isEmpty()) continue;

            boolean found = false;
            // The first alternative that is covered wins, and its amount is taken off the running
            // count. If two ingredients each need one of an item and only one is present, the
            // first brings the count to 0 and the second fails.
            for (EmiStack candidate : ingredient.getEmiStacks()) {
                ItemStack candidateStack = candidate.getItemStack();
                if (candidateStack.isEmpty()) continue;

                // An amount below 1, after truncating to int, is treated as 1.
                int needed = Math.max((int)candidate.getAmount(), 1);
                int have = availableCounts.getOrDefault(candidateStack.getItem(), 0);

                if (have >= needed) {
                    availableCounts.put(candidateStack.getItem(), have - needed);
                    found = true;
                    break;
                }
            }
            if (!found) return false;
        }
        return true;
    }

    @Override
    public boolean craft(EmiRecipe recipe, EmiCraftContext<CookingPotMenu> context) {
        ResourceLocation recipeId = recipe.getId();
        if (recipeId == null || !canCraft(recipe, context)) return false;

        Optional<RecipeHolder<?>> holderOpt = Minecraft.getInstance().level.getRecipeManager().byKey(recipeId);
        // A recipe id that does not resolve, or resolves to a non cooking pot recipe, makes craft
        // fail before any packet is sent.
        if (holderOpt.isEmpty() || !(holderOpt.get().value() instanceof CookingPotRecipe)) return false;
        var cookingHolder = (RecipeHolder<CookingPotRecipe>) holderOpt.get();

        // The false flag leaves the packet's place-maximum option off, asking for a single
        // placement.
        var packet = new ServerboundPlaceRecipePacket(
                context.getScreenHandler().containerId,
                cookingHolder,
                false
        );
        Minecraft.getInstance().getConnection().send(packet);
        // True means only that the request was sent; the server's result is not awaited.
        return true;
    }
}
