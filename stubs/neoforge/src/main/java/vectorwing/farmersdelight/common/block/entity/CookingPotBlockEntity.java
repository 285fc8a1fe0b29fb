// Stand-in for Farmer's Delight's Cooking Pot: six ingredient slots, the meal slot 6, container slot 7, output slot 8.
package vectorwing.farmersdelight.common.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

import vectorwing.farmersdelight.common.block.entity.container.CookingPotMenu;

public class CookingPotBlockEntity extends BaseContainerBlockEntity implements MenuProvider {
    private static final BlockEntityType<CookingPotBlockEntity> TYPE = new BlockEntityType<>();
    private int cookTime;

    public CookingPotBlockEntity(BlockPos pos) {
        super(TYPE, pos, 9);
    }

    /** One tick of cooking: progress grows while any ingredient slot holds something. */
    public void cookingTick() {
        for (int i = 0; i < 6; i++) {
            if (!getItem(i).isEmpty()) {
                cookTime++;
                return;
            }
        }
    }

    public int getCookTime() {
        return cookTime;
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new CookingPotMenu(containerId, playerInventory, this);
    }
}
