// Stand-in for JEI's IRecipeTransferError: why a transfer cannot happen.
package mezz.jei.api.recipe.transfer;

public interface IRecipeTransferError {
}
