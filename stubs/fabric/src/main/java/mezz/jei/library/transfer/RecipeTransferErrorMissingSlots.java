// Stand-in for JEI's missing-slots transfer error: the message shown and the slots that nothing fills.
package mezz.jei.library.transfer;

import java.util.List;

import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.recipe.transfer.IRecipeTransferError;

import net.minecraft.network.chat.Component;

public record RecipeTransferErrorMissingSlots(Component message, List<IRecipeSlotView> slots) implements IRecipeTransferError {
}
