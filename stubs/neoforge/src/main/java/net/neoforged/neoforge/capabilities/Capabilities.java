// Stand-in for NeoForge's Capabilities.
package net.neoforged.neoforge.capabilities;

import net.neoforged.neoforge.items.IItemHandler;

public final class Capabilities {
    private Capabilities() {}

    public static final class ItemHandler {
        /** The context stands for the side, which nothing here uses. */
        public static final BlockCapability<IItemHandler, Void> BLOCK = new BlockCapability<>();

        private ItemHandler() {}
    }
}
