// Stand-in for JEI's IRecipeTransferHandlerHelper.
package mezz.jei.api.recipe.transfer;

import java.util.Collection;

import mezz.jei.api.gui.ingredient.IRecipeSlotView;

import net.minecraft.network.chat.Component;

/**
 * Only the missing-slots error; JEI's helper can build other errors too.
 */
public interface IRecipeTransferHandlerHelper {
    IRecipeTransferError createUserErrorForMissingSlots(Component message, Collection<IRecipeSlotView> missingSlots);
}
