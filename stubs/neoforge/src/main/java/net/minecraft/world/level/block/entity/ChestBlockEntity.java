// Stand-in for Minecraft's chest: 27 slots.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;

public class ChestBlockEntity extends BaseContainerBlockEntity {
    /**
     * Unlike Minecraft's, takes no block state.
     */
    public ChestBlockEntity(BlockPos pos) {
        super(BlockEntityType.CHEST, pos, 27);
    }
}
