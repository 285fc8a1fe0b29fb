// Stand-in for JEI's RecipeTransferManager: finds the handler for an open menu and a recipe category.
package mezz.jei.library.recipes;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;

import net.minecraft.world.inventory.AbstractContainerMenu;

public class RecipeTransferManager {
    private final Map<List<Object>, IRecipeTransferHandler<?, ?>> handlers;

    public RecipeTransferManager(Map<List<Object>, IRecipeTransferHandler<?, ?>> handlers) {
        this.handlers = handlers;
    }

    @SuppressWarnings("unchecked")
    public <C extends AbstractContainerMenu, R> Optional<IRecipeTransferHandler<C, R>> getRecipeTransferHandler(C container, IRecipeCategory<R> category) {
        return Optional.ofNullable((IRecipeTransferHandler<C, R>) handlers.get(List.of(container.getClass(), category.getRecipeType())));
    }
}
