// Stand-in for Minecraft 1.21.1's BlockState: a block's state.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean is(TagKey<Block> tag) {
        return BuiltInRegistries.BLOCK.isInTag(tag, block);
    }

    /**
     * Only Blocks.AIR counts as air in this stub; in Minecraft, cave air and void air are air too.
     */
    public boolean isAir() {
        return block == Blocks.AIR;
    }

    public VoxelShape getShape(Level level, BlockPos pos) {
        return new VoxelShape(block.shape);
    }
}
