// Stand-in for Minecraft's smoker: input, fuel and result slots, opened as a SmokerMenu.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.SmokerMenu;

/**
 * Nothing here cooks or burns fuel, unlike Minecraft's smoker, which ticks.
 */
public class SmokerBlockEntity extends BaseContainerBlockEntity implements MenuProvider {
    public SmokerBlockEntity(BlockPos pos) {
        super(BlockEntityType.SMOKER, pos, 3);
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new SmokerMenu(containerId, playerInventory, this);
    }
}
