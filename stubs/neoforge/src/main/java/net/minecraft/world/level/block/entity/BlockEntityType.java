// Stand-in for Minecraft's BlockEntityType: the kind of a block entity, which capabilities are registered for.
package net.minecraft.world.level.block.entity;

public final class BlockEntityType<T extends BlockEntity> {
    public static final BlockEntityType<ChestBlockEntity> CHEST = new BlockEntityType<>();
    public static final BlockEntityType<SmokerBlockEntity> SMOKER = new BlockEntityType<>();
}
