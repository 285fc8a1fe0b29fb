// Stand-in for Minecraft 1.21.11's RegistryFriendlyByteBuf and the byte buffer under it: bytes written, then read back in order.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class RegistryFriendlyByteBuf {
    private ByteBuffer bytes = ByteBuffer.allocate(64);
    private int readerIndex;

    private ByteBuffer room(int size) {
        if (bytes.remaining() < size) bytes = ByteBuffer.allocate(2 * bytes.capacity() + size).put(bytes.flip());
        return bytes;
    }

    public void writeInt(int value) {
        room(4).putInt(value);
    }

    public int readInt() {
        // Past the written bytes this reads zeros until capacity, where Netty's buffer throws.
        int value = bytes.getInt(readerIndex);
        readerIndex += 4;
        return value;
    }

    public void writeBoolean(boolean value) {
        room(1).put((byte) (value ? 1 : 0));
    }

    public boolean readBoolean() {
        return bytes.get(readerIndex++) != 0;
    }

    public void writeUtf(String value) {
        byte[] utf = value.getBytes(StandardCharsets.UTF_8);
        // The length is four bytes, where Minecraft writes a VarInt.
        writeInt(utf.length);
        room(utf.length).put(utf);
    }

    public String readUtf() {
        int length = readInt();
        String value = new String(bytes.array(), readerIndex, length, StandardCharsets.UTF_8);
        readerIndex += length;
        return value;
    }
}
