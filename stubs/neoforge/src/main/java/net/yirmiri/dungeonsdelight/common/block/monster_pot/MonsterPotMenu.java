// Stand-in for Dungeons Delight's Monster Pot menu: the Cooking Pot menu's layout.
package net.yirmiri.dungeonsdelight.common.block.monster_pot;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.RecipeBookMenu;
import net.yirmiri.dungeonsdelight.core.registry.DDMenuTypes;

public class MonsterPotMenu extends RecipeBookMenu<MonsterPotRecipe> {
    public final MonsterPotBlockEntity blockEntity;

    public MonsterPotMenu(int containerId, Inventory playerInventory, MonsterPotBlockEntity blockEntity) {
        super(DDMenuTypes.MONSTER_POT.get(), containerId, blockEntity, playerInventory);
        this.blockEntity = blockEntity;
    }

    @Override
    public int getResultSlotIndex() {
        return 8;
    }

    @Override
    public int getGridWidth() {
        return 3;
    }

    @Override
    public int getGridHeight() {
        return 2;
    }

    @Override
    public int getSize() {
        return 9;
    }

    @Override
    public boolean shouldMoveToInventory(int slot) {
        return slot < 6;
    }
}
