// Stand-in for Minecraft's ByteBufCodecs: codecs of plain values.
package net.minecraft.network.codec;

import net.minecraft.network.FriendlyByteBuf;

public final class ByteBufCodecs {
    public static final StreamCodec<FriendlyByteBuf, Boolean> BOOL = new StreamCodec<>() {
        @Override
        public Boolean decode(FriendlyByteBuf buf) {
            return buf.readBoolean();
        }

        @Override
        public void encode(FriendlyByteBuf buf, Boolean value) {
            buf.writeBoolean(value);
        }
    };

    public static final StreamCodec<FriendlyByteBuf, Integer> VAR_INT = new StreamCodec<>() {
        @Override
        public Integer decode(FriendlyByteBuf buf) {
            return buf.readVarInt();
        }

        @Override
        public void encode(FriendlyByteBuf buf, Integer value) {
            buf.writeVarInt(value);
        }
    };

    private ByteBufCodecs() {}
}
