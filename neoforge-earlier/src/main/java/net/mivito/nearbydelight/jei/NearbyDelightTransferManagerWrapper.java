/*
 * Routes JEI transfer-handler lookups so that a cooking pot menu paired with the cooking recipe
 * category always gets the given handler. Every other lookup is forwarded unchanged to the wrapped
 * manager, so other menus and recipe types keep the behaviour they had before wrapping.
 */
package net.mivito.nearbydelight.jei;

import java.util.Optional;

import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.api.recipe.transfer.IRecipeTransferManager;

import net.minecraft.world.inventory.AbstractContainerMenu;

import vectorwing.farmersdelight.common.block.entity.container.CookingPotMenu;
import vectorwing.farmersdelight.integration.jei.FDRecipeTypes;

public class NearbyDelightTransferManagerWrapper implements IRecipeTransferManager {
    private final IRecipeTransferManager delegate;
    private final CookingPotRecipeTransferHandler override;

    public NearbyDelightTransferManagerWrapper(IRecipeTransferManager delegate, CookingPotRecipeTransferHandler override) {
        this.delegate = delegate;
        this.override = override;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <C extends AbstractContainerMenu, R> Optional<IRecipeTransferHandler<C, R>> getRecipeTransferHandler(C container, IRecipeCategory<R> category) {
        // Both checks must hold; the recipe type is compared by reference against the shared
        // constant.
        if (container instanceof CookingPotMenu && category.getRecipeType() == FDRecipeTypes.COOKING) {
            // The cast is unchecked and relies on the condition above to match the handler's menu
            // and recipe types.
            return Optional.of((IRecipeTransferHandler<C, R>) override);
        }
        return delegate.getRecipeTransferHandler(container, category);
    }
}
