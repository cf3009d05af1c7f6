// Stand-in for Minecraft 1.21.1's LevelRenderer: a line box is recorded in the buffer, moved by the pose.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.world.phys.AABB;

public final class LevelRenderer {
    private LevelRenderer() {
    }

    public static void renderLineBox(PoseStack poseStack, VertexConsumer consumer, AABB box, float red, float green, float blue, float alpha) {
        BufferBuilder buffer = (BufferBuilder) consumer;
        buffer.addVertex(poseStack.last(), 0, 0, 0);
        BufferBuilder.Vertex origin = buffer.vertices.remove(buffer.vertices.size() - 1);
        buffer.lineBoxes.add(new BufferBuilder.LineBox(box.move(origin.x, origin.y, origin.z), red, green, blue, alpha));
    }
}
