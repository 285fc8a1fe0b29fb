// Stand-in for NeoForge's ICapabilityProvider: gives a capability for an object.
package net.neoforged.neoforge.capabilities;

import javax.annotation.Nullable;

public interface ICapabilityProvider<O, C, T> {
    @Nullable
    T getCapability(O object, C context);
}
