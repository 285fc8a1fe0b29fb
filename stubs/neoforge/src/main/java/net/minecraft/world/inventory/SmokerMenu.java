// Stand-in for Minecraft's SmokerMenu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class SmokerMenu extends AbstractFurnaceMenu {
    /**
     * Unlike Minecraft's SmokerMenu, takes no ContainerData argument.
     */
    public SmokerMenu(int containerId, Inventory playerInventory, Container container) {
        super(MenuType.SMOKER, containerId, playerInventory, container);
    }
}
