/*
 * Carries four panel preferences over the network as a custom payload, converting to and from
 * PlayerPrefs with from and toPrefs.
 */
package net.mivito.nearbydelight.network;

import net.mivito.nearbydelight.PlayerPrefs;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Network payload carrying the player's panel prefs. */
public record PlayerPrefsPayload(boolean cooking, boolean smoker, boolean dungeonsDelight, int radius)
        implements CustomPacketPayload {

    /**
     * The nearbydelight:player_prefs id identifies this payload type, and type() returns it for
     * every instance.
     */
    public static final Type<PlayerPrefsPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("nearbydelight", "player_prefs"));

    /**
     * Fields are written and read in this order: three booleans, then radius as a variable-length
     * int, so a radius of 8 takes one byte. Reordering them changes the wire format that both
     * sides must share.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PlayerPrefsPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, PlayerPrefsPayload::cooking,
            ByteBufCodecs.BOOL, PlayerPrefsPayload::smoker,
            ByteBufCodecs.BOOL, PlayerPrefsPayload::dungeonsDelight,
            ByteBufCodecs.VAR_INT, PlayerPrefsPayload::radius,
            PlayerPrefsPayload::new);

    public static PlayerPrefsPayload from(PlayerPrefs prefs) {
        return new PlayerPrefsPayload(prefs.cooking(), prefs.smoker(), prefs.dungeonsDelight(), prefs.radius());
    }

    /**
     * Inverse of from: it rebuilds a PlayerPrefs from the same four values, so toPrefs(from(p))
     * carries p's fields unchanged.
     */
    public PlayerPrefs toPrefs() {
        return new PlayerPrefs(cooking, smoker, dungeonsDelight, radius);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
