// Stand-in for Minecraft 1.21.1's recipe-book click packet.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.item.crafting.RecipeHolder;

/**
 * The game's packet carries a stream codec; this one has none and is handed to the listener
 * without being written to bytes.
 */
public class ServerboundPlaceRecipePacket implements Packet<ServerGamePacketListenerImpl> {
    private final int containerId;
    private final ResourceLocation recipe;
    private final boolean useMaxItems;

    public ServerboundPlaceRecipePacket(int containerId, RecipeHolder<?> recipe, boolean useMaxItems) {
        this.containerId = containerId;
        this.recipe = recipe.id();
        this.useMaxItems = useMaxItems;
    }

    public int getContainerId() {
        return containerId;
    }

    public ResourceLocation getRecipe() {
        return recipe;
    }

    public boolean isUseMaxItems() {
        return useMaxItems;
    }

    @Override
    public void handle(ServerGamePacketListenerImpl listener) {
        listener.handlePlaceRecipe(this);
    }
}
