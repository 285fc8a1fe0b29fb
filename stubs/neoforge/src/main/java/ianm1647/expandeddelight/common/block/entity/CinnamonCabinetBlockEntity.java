// Stand-in for Expanded Delight's cinnamon cabinet: a container block entity with no item handler of its own.
package ianm1647.expandeddelight.common.block.entity;

import ianm1647.expandeddelight.common.registry.EDBlockEntityTypes;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;

public class CinnamonCabinetBlockEntity extends BaseContainerBlockEntity {
    public CinnamonCabinetBlockEntity(BlockPos pos) {
        super(EDBlockEntityTypes.CINNAMON_CABINET.get(), pos, 18);
    }
}
