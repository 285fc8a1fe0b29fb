// Stand-in for Minecraft's ChunkSource: the loaded chunks of a level.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class ChunkSource {
    private final Map<Long, LevelChunk> loaded = new HashMap<>();

    private static long key(int x, int z) {
        return ((long) x << 32) | (z & 0xffffffffL);
    }

    /** The chunk at x, z, or null when it is not loaded. Never loads one. */
    @Nullable
    public LevelChunk getChunkNow(int x, int z) {
        return loaded.get(key(x, z));
    }

    /** The chunk at x, z, loaded first if needed. */
    public LevelChunk getChunk(int x, int z) {
        return loaded.computeIfAbsent(key(x, z), k -> new LevelChunk());
    }

    public void unload(int x, int z) {
        loaded.remove(key(x, z));
    }
}
