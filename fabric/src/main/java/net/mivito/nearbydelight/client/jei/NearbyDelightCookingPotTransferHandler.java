/*
 * Decides on the client whether a cooking pot recipe shown in JEI can be moved into an open pot,
 * and if so asks the server to do it. It adds up item counts from the player's main inventory, the
 * pot's input slots and the nearby stacks last synced into ClientNearbyCache, then checks each
 * recipe input slot against those counts. Missing slots come back as a JEI user error; otherwise,
 * when doTransfer is set, a NearbyDelightRecipeTransferPayload carries the pot position, recipe id
 * and maxTransfer to the server, which performs the actual move.
 */
package net.mivito.nearbydelight.client.jei;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.transfer.IRecipeTransferError;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper;
import mezz.jei.api.recipe.types.IRecipeType;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.mivito.nearbydelight.client.ClientNearbyCache;
import net.mivito.nearbydelight.network.NearbyDelightRecipeTransferPayload;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;

import org.jspecify.annotations.Nullable;

import vectorwing.farmersdelight.common.block.entity.container.CookingPotMenu;
import vectorwing.farmersdelight.common.crafting.CookingPotRecipe;
import vectorwing.farmersdelight.common.registry.ModMenuTypes;
import vectorwing.farmersdelight.integration.jei.FDRecipeTypes;

public class NearbyDelightCookingPotTransferHandler implements IRecipeTransferHandler<CookingPotMenu, RecipeHolder<CookingPotRecipe>> {
    private final IRecipeTransferHandlerHelper handlerHelper;

    public NearbyDelightCookingPotTransferHandler(IRecipeTransferHandlerHelper handlerHelper) {
        this.handlerHelper = handlerHelper;
    }

    @Override
    public Class<? extends CookingPotMenu> getContainerClass() {
        return CookingPotMenu.class;
    }

    @Override
    public Optional<MenuType<CookingPotMenu>> getMenuType() {
        // Ties the handler to the cooking pot menu type, paired with the cooking recipe type
        // returned below.
        return Optional.of(ModMenuTypes.COOKING_POT.get());
    }

    @Override
    public IRecipeType<RecipeHolder<CookingPotRecipe>> getRecipeType() {
        return FDRecipeTypes.COOKING;
    }

    @Override
    public @Nullable IRecipeTransferError transferRecipe(
            CookingPotMenu container, RecipeHolder<CookingPotRecipe> recipe, IRecipeSlotsView recipeSlots,
            Player player, boolean maxTransfer, boolean doTransfer
    ) {
        // The counts are a working copy: claims below decrement them, so two slots can't both be
        // satisfied by one item.
        Map<Item, Integer> available = buildAvailableCounts(player, container);

        // Each input slot claims one unit of the first acceptable item still available
        List<IRecipeSlotView> missingSlots = new ArrayList<>();
        for (IRecipeSlotView slot : recipeSlots.getSlotViews(RecipeIngredientRole.INPUT)) {
            // Empty slot views are recipe positions with no ingredient and need nothing.
            if (slot.isEmpty()) continue;
            List<Item> acceptableItems = slot.getItemStacks()
                    .map(ItemStack::getItem)
                    .distinct()
                    .toList();

            Item claimed = null;
            for (Item item : acceptableItems) {
                // Only presence is checked, one unit per slot, whatever maxTransfer asks for; e.g.
                // two slots that each accept only onions, with a single onion available, leave the
                // second slot missing.
                if (available.getOrDefault(item, 0) > 0) {
                    claimed = item;
                    break;
                }
            }
            if (claimed == null) {
                missingSlots.add(slot);
            } else {
                available.merge(claimed, -1, Integer::sum);
            }
        }

        if (!missingSlots.isEmpty()) {
            Component message = Component.translatable("jei.tooltip.error.recipe.transfer.missing");
            return handlerHelper.createUserErrorForMissingSlots(message, missingSlots);
        }

        // With doTransfer false, as in JEI's check for whether the transfer button is usable, only
        // the check runs and nothing is sent.
        if (doTransfer) {
            ClientPlayNetworking.send(new NearbyDelightRecipeTransferPayload(
                    container.blockEntity.getBlockPos(),
                    recipe.id().identifier(),
                    maxTransfer
            ));
        }
        // Null tells JEI the transfer is possible or was started.
        return null;
    }

    /**
     * Stacks are grouped by item alone, so e.g. 3 carrots in the inventory and 2 in a nearby chest
     * count as 5.
     */
    private static Map<Item, Integer> buildAvailableCounts(Player player, CookingPotMenu container) {
        Map<Item, Integer> counts = new HashMap<>();
        for (ItemStack stack : player.getInventory().getNonEquipmentItems()) addStack(counts, stack);
        // Items already in the pot's six input slots count as available; the meal in slot 6, the
        // container slot and the output slot do not.
        for (int i = 0; i < 6; i++) addStack(counts, container.inventory.getStackInSlot(i));
        for (ItemStack stack : ClientNearbyCache.get()) addStack(counts, stack);
        return counts;
    }

    private static void addStack(Map<Item, Integer> counts, ItemStack stack) {
        if (!stack.isEmpty()) counts.merge(stack.getItem(), stack.getCount(), Integer::sum);
    }
}
