// Stand-in for Another Furniture's drawer: a container block entity with no item handler of its own.
package com.starfish_studios.another_furniture.block.entity;

import com.starfish_studios.another_furniture.registry.AFBlockEntityTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;

public class DrawerBlockEntity extends BaseContainerBlockEntity {
    public DrawerBlockEntity(BlockPos pos) {
        super(AFBlockEntityTypes.DRAWER.get(), pos, 9);
    }
}
