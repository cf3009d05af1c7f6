// Stand-in for Mojang's VertexConsumer.
package com.mojang.blaze3d.vertex;

/**
 * Lacks setNormal, setLight and setOverlay, which Minecraft's interface declares.
 */
public interface VertexConsumer {
    VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z);

    VertexConsumer setColor(int red, int green, int blue, int alpha);

    VertexConsumer setUv(float u, float v);
}
