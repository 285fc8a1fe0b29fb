// Stand-in for Minecraft's server-side packet handling of one player.
package net.minecraft.server.network;

import net.minecraft.network.protocol.game.ServerboundPlaceRecipePacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.RecipeBookMenu;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    /** A recipe-book click: the open menu places the recipe, as the game does. */
    public void handlePlaceRecipe(ServerboundPlaceRecipePacket packet) {
        if (player.containerMenu instanceof RecipeBookMenu<?> menu && menu.containerId == packet.getContainerId()) {
            player.level().getRecipeManager().byKey(packet.getRecipe())
                    .ifPresent(recipe -> menu.handlePlacement(packet.isUseMaxItems(), recipe, player));
        }
    }
}
