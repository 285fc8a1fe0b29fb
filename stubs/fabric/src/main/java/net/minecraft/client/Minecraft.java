// Stand-in for Minecraft 1.21.11's client (Minecraft): its player and its task queue.
package net.minecraft.client;

import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /** The client's player; with the integrated server in the same process it is the server's player object. */
    public Player player;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Runs a task on the client thread, which here is the caller's. */
    public void execute(Runnable task) {
        task.run();
    }
}
