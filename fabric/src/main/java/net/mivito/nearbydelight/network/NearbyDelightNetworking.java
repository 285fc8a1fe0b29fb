/*
 * Registers the mod's two packets and handles both directions. register must run before any
 * traffic so both payload types exist when the recipe transfer receiver is installed. That
 * receiver validates the request and hands it to the open cooking pot menu, while sendSync pushes
 * a snapshot of nearby storage contents to one player.
 */
package net.mivito.nearbydelight.network;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.mivito.nearbydelight.Config;
import net.mivito.nearbydelight.util.NearbyCookingHelper;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;

import vectorwing.farmersdelight.common.block.entity.CookingPotBlockEntity;
import vectorwing.farmersdelight.common.block.entity.container.CookingPotMenu;
import vectorwing.farmersdelight.common.crafting.CookingPotRecipe;

public final class NearbyDelightNetworking {
    private NearbyDelightNetworking() {}

    public static void register() {
        PayloadTypeRegistry.clientboundPlay().register(
                NearbyContentsSyncPayload.TYPE, NearbyContentsSyncPayload.STREAM_CODEC);
        PayloadTypeRegistry.serverboundPlay().register(
                NearbyDelightRecipeTransferPayload.TYPE, NearbyDelightRecipeTransferPayload.STREAM_CODEC);

        // Each check below returns silently on failure, so a rejected request changes nothing and
        // sends no reply.
        ServerPlayNetworking.registerGlobalReceiver(
                NearbyDelightRecipeTransferPayload.TYPE,
                (payload, context) -> {
                    var player = context.player();
                    if (!(player.level() instanceof ServerLevel serverLevel)) return;

                    var be = serverLevel.getBlockEntity(payload.pos());
                    if (!(be instanceof CookingPotBlockEntity cookingPot)) return;

                    // Only accept transfers into the pot the player currently has open
                    if (!(player.containerMenu instanceof CookingPotMenu menu)) return;
                    // Compared by reference: the menu must be bound to the very block entity found
                    // at the requested position, not merely to some cooking pot.
                    if (menu.blockEntity != cookingPot) return;

                    // The lookup uses the server's own recipe access; an unknown identifier leaves
                    // the Optional empty and nothing happens.
                    ResourceKey<Recipe<?>> recipeKey = ResourceKey.create(Registries.RECIPE, payload.recipeId());
                    serverLevel.recipeAccess().byKey(recipeKey).ifPresent(holder -> {
                        if (!(holder.value() instanceof CookingPotRecipe)) return;
                        // The instanceof check on the held value is what lets this unchecked cast
                        // match the recipe type handlePlacement takes.
                        RecipeHolder<CookingPotRecipe> cookingRecipe = (RecipeHolder<CookingPotRecipe>) holder;
                        menu.handlePlacement(
                                payload.maxTransfer(),
                                player.isCreative(),
                                cookingRecipe,
                                serverLevel,
                                player.getInventory()
                        );
                    });
                }
        );
    }

    /**
     * Does nothing unless the pot is in a server level; when nearby cooking is disabled in the
     * config the helper returns an empty list, so the player receives an empty payload.
     */
    public static void sendSync(ServerPlayer player, CookingPotBlockEntity blockEntity) {
        if (!(blockEntity.getLevel() instanceof ServerLevel level)) return;
        int radius = Config.get().searchRadius;
        List<ItemStack> items = NearbyCookingHelper.collectNearbySnapshot(level, blockEntity.getBlockPos(), radius);
        ServerPlayNetworking.send(player, new NearbyContentsSyncPayload(items));
    }
}
