/*
 * Carries a list of item stacks from server to client as a custom play payload;
 * NearbyDelightNetworking registers it clientbound and fills it from a snapshot of storages around
 * a cooking pot.
 */
package net.mivito.nearbydelight.network;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public record NearbyContentsSyncPayload(List<ItemStack> items) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<NearbyContentsSyncPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath(
                    "nearby-delight", "nearby_contents_sync"
            ));

    /**
     * Encodes the single items field with the optional list codec, so empty stacks in the list can
     * be written, and decodes through the canonical constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, NearbyContentsSyncPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ItemStack.OPTIONAL_LIST_STREAM_CODEC, NearbyContentsSyncPayload::items,
                    NearbyContentsSyncPayload::new
            );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
