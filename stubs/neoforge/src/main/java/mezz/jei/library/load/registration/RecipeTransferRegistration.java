// Stand-in for JEI's transfer handler registration: one handler per menu class and recipe type, the first one kept.
package mezz.jei.library.load.registration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandlerHelper;
import mezz.jei.api.registration.IRecipeTransferRegistration;
import mezz.jei.library.recipes.RecipeTransferManager;
import mezz.jei.library.transfer.RecipeTransferErrorMissingSlots;

import net.minecraft.world.inventory.AbstractContainerMenu;

public class RecipeTransferRegistration implements IRecipeTransferRegistration {
    private final Map<List<Object>, IRecipeTransferHandler<?, ?>> handlers = new HashMap<>();

    @Override
    public IRecipeTransferHandlerHelper getTransferHelper() {
        // JEI's real helper has many factory methods; a method reference can fill only one of
        // them, and this one builds a missing-slot error.
        return RecipeTransferErrorMissingSlots::new;
    }

    @Override
    public <C extends AbstractContainerMenu, R> void addRecipeTransferHandler(IRecipeTransferHandler<C, R> handler, RecipeType<R> recipeType) {
        handlers.putIfAbsent(List.of(handler.getContainerClass(), recipeType), handler);
    }

    public RecipeTransferManager createRecipeTransferManager() {
        return new RecipeTransferManager(Map.copyOf(handlers));
    }
}
