/*
 * Exposes Expanded Delight cinnamon cabinets as NeoForge item handlers by wrapping each cabinet
 * block entity in an InvWrapper, so block capability lookups can reach its items.
 */
package net.mivito.nearbydelight.compat;

import ianm1647.expandeddelight.common.registry.EDBlockEntityTypes;

import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.items.wrapper.InvWrapper;

public class ExpandedDelightCompat {
    public static void register(RegisterCapabilitiesEvent event) {
        // The side argument is ignored, so a lookup from any side, or with a null side, gets the
        // same wrapper.
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                EDBlockEntityTypes.CINNAMON_CABINET.get(),
                (be, side) -> new InvWrapper(be)
        );
    }
}
