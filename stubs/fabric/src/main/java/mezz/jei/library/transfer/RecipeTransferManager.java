// Stand-in for JEI's RecipeTransferManager: looks handlers up in the registration's table by menu class and recipe type.
package mezz.jei.library.transfer;

import java.util.Optional;

import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.api.recipe.transfer.IRecipeTransferManager;
import mezz.jei.api.recipe.types.IRecipeType;
import mezz.jei.common.collect.Table;

import net.minecraft.world.inventory.AbstractContainerMenu;

public class RecipeTransferManager implements IRecipeTransferManager {
    private final Table<Class<? extends AbstractContainerMenu>, IRecipeType<?>, IRecipeTransferHandler<?, ?>> handlers;

    public RecipeTransferManager(Table<Class<? extends AbstractContainerMenu>, IRecipeType<?>, IRecipeTransferHandler<?, ?>> handlers) {
        this.handlers = handlers;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <C extends AbstractContainerMenu, R> Optional<IRecipeTransferHandler<C, R>> getRecipeTransferHandler(C container, IRecipeType<R> recipeType) {
        // Looks up only the exact menu class and recipe type; JEI also tries a universal handler
        // registered for that menu class.
        return Optional.ofNullable((IRecipeTransferHandler<C, R>) handlers.get(container.getClass(), recipeType));
    }
}
