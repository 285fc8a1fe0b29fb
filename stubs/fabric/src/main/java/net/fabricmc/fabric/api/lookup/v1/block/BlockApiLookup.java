// Stand-in for Fabric API's BlockApiLookup: finds an API (such as an item storage) for a block in a level.
package net.fabricmc.fabric.api.lookup.v1.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public interface BlockApiLookup<A, C> {
    A find(Level level, BlockPos pos, C context);
}
