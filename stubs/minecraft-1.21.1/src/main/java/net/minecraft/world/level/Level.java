// Stand-in for Minecraft 1.21.1's Level: block states by position (air elsewhere), build height -64 to 320, chunks loaded within 128 blocks of the origin.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * setBlockAndUpdate stores any position and returns true, and getBlockState gives air there,
 * whereas Minecraft returns false outside the build height and reads such positions as void air.
 */
public class Level {
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Set<Long> loadedChunks = new HashSet<>();

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
        for (int chunkX = -8; chunkX < 8; chunkX++) {
            for (int chunkZ = -8; chunkZ < 8; chunkZ++) {
                setChunkLoaded(chunkX, chunkZ, true);
            }
        }
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public int getMinBuildHeight() {
        return -64;
    }

    public int getMaxBuildHeight() {
        return 320;
    }

    public void setChunkLoaded(int chunkX, int chunkZ, boolean loaded) {
        long key = (long) chunkX << 32 | chunkZ & 0xFFFFFFFFL;
        if (loaded) {
            loadedChunks.add(key);
        } else {
            loadedChunks.remove(key);
        }
    }

    public boolean hasChunkAt(BlockPos pos) {
        return loadedChunks.contains((long) (pos.getX() >> 4) << 32 | (pos.getZ() >> 4) & 0xFFFFFFFFL);
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        states.put(pos.immutable(), state);
        return true;
    }

    public BlockState getBlockState(BlockPos pos) {
        BlockState state = states.get(pos);
        return state == null ? Blocks.AIR.defaultBlockState() : state;
    }
}
