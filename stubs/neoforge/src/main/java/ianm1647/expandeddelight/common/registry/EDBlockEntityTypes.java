// Stand-in for Expanded Delight's block entity type registry.
package ianm1647.expandeddelight.common.registry;

import java.util.function.Supplier;

import ianm1647.expandeddelight.common.block.entity.CinnamonCabinetBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;

public final class EDBlockEntityTypes {
    /**
     * A fresh type entered in no registry, unlike the mod's own type, which is registered with the
     * game.
     */
    private static final BlockEntityType<CinnamonCabinetBlockEntity> CINNAMON_CABINET_TYPE = new BlockEntityType<>();
    public static final Supplier<BlockEntityType<CinnamonCabinetBlockEntity>> CINNAMON_CABINET = () -> CINNAMON_CABINET_TYPE;

    private EDBlockEntityTypes() {}
}
