// Stand-in for JEI's RecipeTransferRegistration: the transfer handlers that plugins register, and the manager built from them.
package mezz.jei.library.load.registration;

import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper;
import mezz.jei.api.recipe.transfer.IRecipeTransferManager;
import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.common.collect.Table;
import mezz.jei.library.transfer.RecipeTransferManager;

import net.minecraft.world.inventory.AbstractContainerMenu;

public class RecipeTransferRegistration {
    /**
     * Nothing here adds to this table, unlike JEI, where plugins fill it through
     * addRecipeTransferHandler.
     */
    private final Table<Class<? extends AbstractContainerMenu>, IRecipeType<?>, IRecipeTransferHandler<?, ?>> recipeTransferHandlers = Table.hashBasedTable();
    private final IRecipeTransferHandlerHelper handlerHelper;

    public RecipeTransferRegistration(IRecipeTransferHandlerHelper handlerHelper) {
        this.handlerHelper = handlerHelper;
    }

    public IRecipeTransferManager createRecipeTransferManager() {
        return new RecipeTransferManager(recipeTransferHandlers);
    }
}
