// Stand-in for Minecraft's RegistryFriendlyByteBuf: the buffer that item stacks are written to by registry id.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    public RegistryFriendlyByteBuf(ByteBuf source) {
        super(source);
    }
}
