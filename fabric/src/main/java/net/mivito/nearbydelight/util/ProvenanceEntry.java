/*
 * Pairs a storage position with the item count extracted there.
 */
package net.mivito.nearbydelight.util;

import net.minecraft.core.BlockPos;

public record ProvenanceEntry(BlockPos pos, int amount) {
}
