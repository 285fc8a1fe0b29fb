// Stand-in for Dungeons Delight's Monster Pot: the Cooking Pot's slot layout, its own cook time.
package net.yirmiri.dungeonsdelight.common.block.monster_pot;

import net.minecraft.core.BlockPos;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class MonsterPotBlockEntity extends BaseContainerBlockEntity implements MenuProvider {
    private static final BlockEntityType<MonsterPotBlockEntity> TYPE = new BlockEntityType<>();
    private int cookTime;

    public MonsterPotBlockEntity(BlockPos pos) {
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
        return new MonsterPotMenu(containerId, playerInventory, this);
    }
}
