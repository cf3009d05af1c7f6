// Stand-in for Minecraft 1.21.1's BakedModel: only its particle sprite.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public record BakedModel(TextureAtlasSprite getParticleIcon) {
}
