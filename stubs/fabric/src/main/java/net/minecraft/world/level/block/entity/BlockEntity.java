// Stand-in for Minecraft 1.21.11's BlockEntity: a block's data at a position in a level.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public abstract class BlockEntity {
    private final BlockPos worldPosition;
    private Level level;

    protected BlockEntity(BlockPos pos) {
        this.worldPosition = pos.immutable();
    }

    public BlockPos getBlockPos() {
        return worldPosition;
    }

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }
}
