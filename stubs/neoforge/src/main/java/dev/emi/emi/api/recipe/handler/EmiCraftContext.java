// Stand-in for EMI's EmiCraftContext: the screen a craft is asked from.
package dev.emi.emi.api.recipe.handler;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class EmiCraftContext<T extends AbstractContainerMenu> {
    private final AbstractContainerScreen<T> screen;

    public EmiCraftContext(AbstractContainerScreen<T> screen) {
        this.screen = screen;
    }

    public T getScreenHandler() {
        return screen.getMenu();
    }
}
