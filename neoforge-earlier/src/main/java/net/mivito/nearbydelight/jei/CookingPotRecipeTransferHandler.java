/*
 * Checks on the client whether a cooking pot recipe can be filled from a pooled count of items,
 * then asks the server to place it. transferRecipe sums counts per item from the player's main
 * inventory, menu slots 0 through 5 and the client-side nearby cache into one map. Each recipe
 * input slot then consumes from that map in turn, and slots it cannot satisfy are reported as a
 * missing-items error. Only when nothing is missing and doTransfer is set does it send a
 * place-recipe packet; returning null tells JEI the transfer is valid.
 */
package net.mivito.nearbydelight.jei;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.transfer.IRecipeTransferError;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper;

import net.mivito.nearbydelight.client.ClientNearbyCache;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundPlaceRecipePacket;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;

import vectorwing.farmersdelight.common.block.entity.container.CookingPotMenu;
import vectorwing.farmersdelight.common.crafting.CookingPotRecipe;
import vectorwing.farmersdelight.common.registry.ModMenuTypes;
import vectorwing.farmersdelight.integration.jei.FDRecipeTypes;

public class CookingPotRecipeTransferHandler implements IRecipeTransferHandler<CookingPotMenu, RecipeHolder<CookingPotRecipe>> {

    /**
     * Supplied by JEI at registration and used only to build the missing-slots error.
     */
    private final IRecipeTransferHandlerHelper handlerHelper;

    public CookingPotRecipeTransferHandler(IRecipeTransferHandlerHelper handlerHelper) {
        this.handlerHelper = handlerHelper;
    }

    @Override
    public Class<CookingPotMenu> getContainerClass() {
        return CookingPotMenu.class;
    }

    @Override
    public Optional<MenuType<CookingPotMenu>> getMenuType() {
        return Optional.of(ModMenuTypes.COOKING_POT.get());
    }

    @Override
    public RecipeType<RecipeHolder<CookingPotRecipe>> getRecipeType() {
        return FDRecipeTypes.COOKING;
    }

    @Override
    public IRecipeTransferError transferRecipe(CookingPotMenu container, RecipeHolder<CookingPotRecipe> recipe, IRecipeSlotsView recipeSlotsView, Player player, boolean maxTransfer, boolean doTransfer) {
        // 1. Gather available items (Player + Cooking Pot + nearby cache)
        List<ItemStack> nearbyStacks = new ArrayList<>(player.getInventory().items);
        // Only menu slots 0 through 5 are counted, so slot 6 and beyond never contribute items.
        for (int i = 0; i < 6; i++) {
            nearbyStacks.add(container.getSlot(i).getItem());
        }
        nearbyStacks.addAll(ClientNearbyCache.get());


        // Use a map for fast lookups and simulated consumption, preventing slot crosstalk
        Map<Item, Integer> availableItems = new HashMap<>();
        for (ItemStack stack : nearbyStacks) {
            if (!stack.isEmpty()) {
                // Counts are keyed by Item alone, so stacks with different components pool
                // together; two onion stacks of 3 and 5 become 8.
                availableItems.merge(stack.getItem(), stack.getCount(), Integer::sum);
            }
        }

        List<IRecipeSlotView> lackingItems = new ArrayList<>();
        // 2. Simulate filling the slots
        for (IRecipeSlotView slot : recipeSlotsView.getSlotViews(RecipeIngredientRole.INPUT)) {
            if (!slot.isEmpty()) {
                boolean foundInCombinedList = false;
                List<ItemStack> possibleStacks = slot.getItemStacks().toList();
                for (ItemStack possibleStack : possibleStacks) {
                    // A displayed count of zero still requires one item.
                    int requiredCount = org.joml.Math.max(possibleStack.getCount(), 1);
                    int current = availableItems.getOrDefault(possibleStack.getItem(), 0);
                    if (current >= requiredCount) {
                        // Deducting here means later slots see the reduced count; with one tomato
                        // and two slots each needing one, the first slot takes it and the second
                        // finds 0 and is marked lacking.
                        availableItems.put(possibleStack.getItem(), current - requiredCount);
                        foundInCombinedList = true;
                        // The first alternative that fits is used, and the rest of that slot's
                        // alternatives are not tried.
                        break;
                    }
                }
                if (!foundInCombinedList) {
                    lackingItems.add(slot);
                }
            }
        }

        // If items are missing, return a missing slots error
        if (!lackingItems.isEmpty()) {
            // The error lists the unsatisfied slots so JEI can mark them; the text is a literal,
            // not a translation key.
            return handlerHelper.createUserErrorForMissingSlots(
                Component.literal("Missing Items"),
                lackingItems
            );
        }

        // If successful and we're actually doing the transfer, send the packet to the server
        if (doTransfer) {
            // The packet carries only the menu id, recipe and maxTransfer flag, so the server
            // repeats the placement itself and the simulation above only decides whether to send
            // it.
            Minecraft.getInstance().getConnection().send(
                new ServerboundPlaceRecipePacket(container.containerId, recipe, maxTransfer)
            );
        }

        return null; // No error means it's a valid transfer
    }

    private boolean isAvailable(ItemStack ingredient, List<ItemStack> inventory) {
        for (ItemStack stack : inventory) {
            if (!stack.isEmpty() && ItemStack.isSameItem(stack, ingredient)) {
                return true;
            }
        }
        return false;
    }
}
