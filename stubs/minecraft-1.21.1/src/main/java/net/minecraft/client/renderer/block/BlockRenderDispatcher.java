// Stand-in for Minecraft 1.21.1's BlockRenderDispatcher: each block's model has a 16x16 sprite of a 256x256 atlas, placed by the block's registry order.
package net.minecraft.client.renderer.block;

import java.util.ArrayList;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
    public BakedModel getBlockModel(BlockState state) {
        int index = new ArrayList<>(BuiltInRegistries.BLOCK.keySet()).indexOf(BuiltInRegistries.BLOCK.getKey(state.getBlock()));
        // Index 17 gives u0 and v0 both 1/16.
        float u = (index % 16) / 16F;
        float v = (index / 16) / 16F;
        return new BakedModel(new TextureAtlasSprite(u, u + 1 / 16F, v, v + 1 / 16F));
    }
}
