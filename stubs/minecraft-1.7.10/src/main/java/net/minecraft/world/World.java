// Stand-in for Minecraft 1.7.10's World: blocks and metadata by position (air elsewhere), 256 high, chunks loaded within 128 blocks of the origin.
package net.minecraft.world;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;

public class World {
    public final boolean field_72995_K;
    private final Map<Long, Block> blocks = new HashMap<Long, Block>();
    private final Map<Long, Integer> metadata = new HashMap<Long, Integer>();
    private final Set<Long> loadedChunks = new HashSet<Long>();

    public World(boolean remote) {
        this.field_72995_K = remote;
        for (int chunkX = -8; chunkX < 8; chunkX++) {
            for (int chunkZ = -8; chunkZ < 8; chunkZ++) {
                setChunkLoaded(chunkX, chunkZ, true);
            }
        }
    }

    private static long key(int x, int y, int z) {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | (y & 0xFFFL);
    }

    private static long chunkKey(int chunkX, int chunkZ) {
        return (long) chunkX << 32 | chunkZ & 0xFFFFFFFFL;
    }

    public void setChunkLoaded(int chunkX, int chunkZ, boolean loaded) {
        if (loaded) {
            loadedChunks.add(chunkKey(chunkX, chunkZ));
        } else {
            loadedChunks.remove(chunkKey(chunkX, chunkZ));
        }
    }

    public void setBlock(int x, int y, int z, Block block, int meta) {
        blocks.put(key(x, y, z), block);
        metadata.put(key(x, y, z), meta);
    }

    public Block func_147439_a(int x, int y, int z) {
        // Unlike Minecraft, this never loads a chunk and sets no 30,000,000-block limit. The key
        // gives x and z 26 bits each, so x and x + 67108864 read the same entry.
        Block block = y < 0 || y >= 256 ? null : blocks.get(key(x, y, z));
        return block == null ? Blocks.field_150350_a : block;
    }

    public int func_72805_g(int x, int y, int z) {
        Integer meta = y < 0 || y >= 256 ? null : metadata.get(key(x, y, z));
        return meta == null ? 0 : meta;
    }

    public boolean func_72899_e(int x, int y, int z) {
        return y >= 0 && y < 256 && loadedChunks.contains(chunkKey(x >> 4, z >> 4));
    }
}
