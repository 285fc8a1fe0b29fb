/*
 * Exposes Another Furniture drawers as NeoForge item handlers by wrapping each drawer block entity
 * in an InvWrapper, so block capability lookups can reach its items.
 */
package net.mivito.nearbydelight.compat;

import com.starfish_studios.another_furniture.registry.AFBlockEntityTypes;

import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.items.wrapper.InvWrapper;

public class AnotherFurnitureCompat {
    public static void register(RegisterCapabilitiesEvent event) {
        // The side argument is ignored, so a lookup from any side, or with a null side, gets the
        // same wrapper.
        event.registerBlockEntity(
                Capabilities.ItemHandler.BLOCK,
                AFBlockEntityTypes.DRAWER.get(),
                (be, side) -> new InvWrapper(be)
        );
    }
}
