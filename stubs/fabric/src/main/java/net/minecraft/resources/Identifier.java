// Stand-in for Minecraft 1.21.11's Identifier: a namespaced id.
package net.minecraft.resources;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public record Identifier(String namespace, String path) {
    public static final StreamCodec<RegistryFriendlyByteBuf, Identifier> STREAM_CODEC =
            StreamCodec.of((buffer, id) -> buffer.writeUtf(id.toString()), buffer -> parse(buffer.readUtf()));

    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    public static Identifier withDefaultNamespace(String path) {
        return new Identifier("minecraft", path);
    }

    public static Identifier parse(String id) {
        int colon = id.indexOf(':');
        // This stub accepts any characters, unlike Minecraft's parse, which throws on an invalid
        // namespace or path.
        return colon < 0 ? withDefaultNamespace(id) : new Identifier(id.substring(0, colon), id.substring(colon + 1));
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
