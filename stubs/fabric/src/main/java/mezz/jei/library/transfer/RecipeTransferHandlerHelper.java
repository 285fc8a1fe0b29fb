// Stand-in for JEI's RecipeTransferHandlerHelper: builds the missing-slots error.
package mezz.jei.library.transfer;

import java.util.Collection;
import java.util.List;

import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.recipe.transfer.IRecipeTransferError;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper;

import net.minecraft.network.chat.Component;

public class RecipeTransferHandlerHelper implements IRecipeTransferHandlerHelper {
    @Override
    public IRecipeTransferError createUserErrorForMissingSlots(Component message, Collection<IRecipeSlotView> missingItemSlots) {
        return new RecipeTransferErrorMissingSlots(message, List.copyOf(missingItemSlots));
    }
}
