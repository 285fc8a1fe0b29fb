// Stand-in for Farmer's Delight (Fabric)'s CookingPotBlockEntity: the pot's nine slots, its cook timer and its menu.
package vectorwing.farmersdelight.common.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntity;

import vectorwing.farmersdelight.common.block.entity.container.CookingPotMenu;

public class CookingPotBlockEntity extends BlockEntity implements MenuProvider {
    private final ItemStackHandler inventory = new ItemStackHandler(9);
    private int cookTime;
    private int cookTimeTotal = 200;

    public CookingPotBlockEntity(BlockPos pos) {
        super(pos);
    }

    public ItemStackHandler getInventory() {
        return inventory;
    }

    /** One game tick: the timer runs while the six input slots hold anything. */
    public void tick() {
        for (int i = 0; i < 6; i++) {
            if (!inventory.getStackInSlot(i).isEmpty()) {
                cookTime = Math.min(cookTime + 1, cookTimeTotal);
                return;
            }
        }
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new CookingPotMenu(containerId, playerInventory, this);
    }
}
