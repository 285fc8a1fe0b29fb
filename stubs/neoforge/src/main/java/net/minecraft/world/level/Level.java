// Stand-in for Minecraft's Level with NeoForge's capability lookup: block entities held by chunk, and the recipes.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.neoforge.capabilities.BlockCapability;

public class Level {
    private final ChunkSource chunkSource = new ChunkSource();
    private final RecipeManager recipeManager = new RecipeManager();

    public ChunkSource getChunkSource() {
        return chunkSource;
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    /** Places a block entity, loading its chunk. */
    public void setBlockEntity(BlockEntity blockEntity) {
        BlockPos pos = blockEntity.getBlockPos();
        chunkSource.getChunk(pos.getX() >> 4, pos.getZ() >> 4).getBlockEntities().put(pos, blockEntity);
        blockEntity.setLevel(this);
    }

    /**
     * A block entity in an unloaded chunk gives null here, where Minecraft's getBlockEntity on the
     * server loads the chunk first.
     */
    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) {
        LevelChunk chunk = chunkSource.getChunkNow(pos.getX() >> 4, pos.getZ() >> 4);
        return chunk == null ? null : chunk.getBlockEntities().get(pos);
    }

    @Nullable
    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, @Nullable C context) {
        BlockEntity blockEntity = getBlockEntity(pos);
        return blockEntity == null ? null : capability.getCapability(blockEntity, context);
    }
}
