/*
 * Implements a JEI recipe transfer that counts ingredients from the player's inventory, the
 * station's own input slots and the client-side nearby cache, not from the inventory alone.
 * transferRecipe reports every recipe input that the pooled items cannot cover as missing.
 * Otherwise, when JEI asks for a real transfer, it sends the vanilla place-recipe packet and
 * leaves the moving to the server. The constructor fixes the menu class, the menu type supplier,
 * the recipe type and how many leading menu slots hold ingredients.
 */
package net.mivito.nearbydelight.jei;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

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
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;

public class StationRecipeTransferHandler<C extends AbstractContainerMenu, R extends Recipe<?>> implements IRecipeTransferHandler<C, RecipeHolder<R>> {
    private final IRecipeTransferHandlerHelper handlerHelper;
    private final Class<C> containerClass;
    private final Supplier<? extends MenuType<?>> menuType;
    private final RecipeType<RecipeHolder<R>> recipeType;
    /**
     * Number of menu slots, starting at index 0, that count as the station's inputs: 6 for the
     * cooking pots, 1 for the smoker.
     */
    private final int ingredientSlots;

    public StationRecipeTransferHandler(IRecipeTransferHandlerHelper handlerHelper, Class<C> containerClass,
                                         Supplier<? extends MenuType<?>> menuType, RecipeType<RecipeHolder<R>> recipeType,
                                         int ingredientSlots) {
        this.handlerHelper = handlerHelper;
        this.containerClass = containerClass;
        this.menuType = menuType;
        this.recipeType = recipeType;
        this.ingredientSlots = ingredientSlots;
    }

    @Override
    public Class<? extends C> getContainerClass() {
        return containerClass;
    }

    @Override
    public Optional<MenuType<C>> getMenuType() {
        // Unchecked cast: the supplier yields a MenuType<?>, and this code treats it as the menu
        // type for C.
        return Optional.of((MenuType<C>) menuType.get());
    }

    @Override
    public RecipeType<RecipeHolder<R>> getRecipeType() {
        return recipeType;
    }

    @Override
    public IRecipeTransferError transferRecipe(C container, RecipeHolder<R> recipe, IRecipeSlotsView recipeSlotsView,
                                               Player player, boolean maxTransfer, boolean doTransfer) {
        // Count items from the player inventory, the station's ingredient slots and the nearby cache
        List<ItemStack> available = new ArrayList<>(player.getInventory().items);
        // Treats the first ingredientSlots menu slots as the inputs, so items already placed in
        // the station still count toward the recipe.
        for (int i = 0; i < ingredientSlots; i++) {
            available.add(container.getSlot(i).getItem());
        }
        available.addAll(ClientNearbyCache.get());

        // Counts are pooled by item alone, so stacks that differ only in components are added
        // together.
        Map<Item, Integer> availableCounts = new HashMap<>();
        for (ItemStack stack : available) {
            if (!stack.isEmpty()) {
                availableCounts.merge(stack.getItem(), stack.getCount(), Integer::sum);
            }
        }

        List<IRecipeSlotView> missingSlots = new ArrayList<>();
        // Each input slot takes its count out of the pool before the next slot is checked, so two
        // slots needing the same item need twice as much. For example, two slots that each need
        // one onion fail when the pool holds only one onion.
        for (IRecipeSlotView slot : recipeSlotsView.getSlotViews(RecipeIngredientRole.INPUT)) {
            if (slot.isEmpty()) {
                continue;
            }
            boolean found = false;
            // Any one alternative is enough. The first alternative with enough supply is the one
            // whose count is deducted.
            for (ItemStack candidate : slot.getItemStacks().toList()) {
                // A candidate count of 0 is treated as needing 1 item.
                int needed = org.joml.Math.max(candidate.getCount(), 1);
                int have = availableCounts.getOrDefault(candidate.getItem(), 0);
                if (have >= needed) {
                    availableCounts.put(candidate.getItem(), have - needed);
                    found = true;
                    break;
                }
            }
            if (!found) {
                missingSlots.add(slot);
            }
        }

        if (!missingSlots.isEmpty()) {
            // Returning this error stops the transfer, and JEI marks the listed slots as missing.
            return handlerHelper.createUserErrorForMissingSlots(Component.literal("Missing Items"), missingSlots);
        }

        // With doTransfer false, JEI is only checking whether the recipe fits; a null return means
        // it does.
        if (doTransfer) {
            // The server handles this packet in ServerPlaceRecipe, which ServerPlaceRecipeMixin
            // extends to draw on nearby stacks.
            Minecraft.getInstance().getConnection().send(new ServerboundPlaceRecipePacket(container.containerId, recipe, maxTransfer));
        }
        return null;
    }
}
