/*
 * Describes a client request to fill a cooking pot from a recipe: the pot's block position, the
 * recipe identifier and whether to move the maximum amount. It travels serverbound and is handled
 * by the receiver in NearbyDelightNetworking.
 */
package net.mivito.nearbydelight.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record NearbyDelightRecipeTransferPayload(
        BlockPos pos,
        Identifier recipeId,
        boolean maxTransfer
) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<NearbyDelightRecipeTransferPayload> TYPE =
            new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath(
                    "nearby-delight", "recipe_transfer"
            ));

    /**
     * Fields are written in declaration order (position, identifier, then boolean), and decoding
     * reads them back in that same order to rebuild the record.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, NearbyDelightRecipeTransferPayload> STREAM_CODEC =
            StreamCodec.composite(
                    BlockPos.STREAM_CODEC, NearbyDelightRecipeTransferPayload::pos,
                    Identifier.STREAM_CODEC, NearbyDelightRecipeTransferPayload::recipeId,
                    ByteBufCodecs.BOOL, NearbyDelightRecipeTransferPayload::maxTransfer,
                    NearbyDelightRecipeTransferPayload::new
            );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
