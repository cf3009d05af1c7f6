// Stand-in for Minecraft 1.21.1's TextureAtlasSprite: a sprite's corners in the atlas.
package net.minecraft.client.renderer.texture;

public record TextureAtlasSprite(float getU0, float getU1, float getV0, float getV1) {
}
