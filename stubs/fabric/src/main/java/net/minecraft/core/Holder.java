// Stand-in for Minecraft 1.21.11's Holder: a registered value.
package net.minecraft.core;

public interface Holder<T> {
    T value();
}
