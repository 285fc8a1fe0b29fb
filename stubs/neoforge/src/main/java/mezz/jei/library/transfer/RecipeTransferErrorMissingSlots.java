// Stand-in for JEI's missing-items transfer error: a message and the recipe slots nothing covers.
package mezz.jei.library.transfer;

import java.util.Collection;

import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.recipe.transfer.IRecipeTransferError;

import net.minecraft.network.chat.Component;

public record RecipeTransferErrorMissingSlots(Component message, Collection<IRecipeSlotView> missingSlots)
        implements IRecipeTransferError {
}
