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
        ((BufferBuilder) consumer).addLineBox(poseStack.last(), box, red, green, blue, alpha);
    }
}
