// Stand-in for Minecraft 1.21.11's HopperBlockEntity: a 5-slot container.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;

public class HopperBlockEntity extends BaseContainerBlockEntity {
    public HopperBlockEntity(BlockPos pos) {
        super(pos, 5);
    }
}
