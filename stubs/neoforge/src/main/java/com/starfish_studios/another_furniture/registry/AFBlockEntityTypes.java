// Stand-in for Another Furniture's block entity type registry.
package com.starfish_studios.another_furniture.registry;

import java.util.function.Supplier;

import com.starfish_studios.another_furniture.block.entity.DrawerBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;

public final class AFBlockEntityTypes {
    /**
     * A fresh type entered in no registry, unlike the mod's own type, which is registered with the
     * game.
     */
    private static final BlockEntityType<DrawerBlockEntity> DRAWER_TYPE = new BlockEntityType<>();
    public static final Supplier<BlockEntityType<DrawerBlockEntity>> DRAWER = () -> DRAWER_TYPE;

    private AFBlockEntityTypes() {}
}
