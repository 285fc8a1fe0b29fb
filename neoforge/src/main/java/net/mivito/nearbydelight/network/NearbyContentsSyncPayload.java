/*
 * Sends a list of item stacks as a custom network payload, named by TYPE and written and read
 * through STREAM_CODEC.
 */
package net.mivito.nearbydelight.network;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public record NearbyContentsSyncPayload(List<ItemStack> items) implements CustomPacketPayload {

    public static final Type<NearbyContentsSyncPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("nearbydelight", "nearby_contents_sync"));

    /**
     * The optional-list codec lets empty stacks stay in the list. The registry-aware buffer type
     * is required because item stacks are encoded with registry data.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, NearbyContentsSyncPayload> STREAM_CODEC = StreamCodec
            .composite(
                    ItemStack.OPTIONAL_LIST_STREAM_CODEC,
                    NearbyContentsSyncPayload::items,
                    NearbyContentsSyncPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        // Returns the shared TYPE so each instance maps to the codec registered under that id.
        return TYPE;
    }
}
