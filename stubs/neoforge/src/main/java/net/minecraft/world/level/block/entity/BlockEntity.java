// Stand-in for Minecraft's BlockEntity: a typed thing at a position in a level.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/**
 * Unlike Minecraft's, it takes and keeps no block state.
 */
public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    private final BlockPos pos;
    @Nullable private Level level;

    protected BlockEntity(BlockEntityType<?> type, BlockPos pos) {
        this.type = type;
        this.pos = pos;
    }

    public BlockEntityType<?> getType() {
        return type;
    }

    public BlockPos getBlockPos() {
        return pos;
    }

    @Nullable
    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }
}
