// Stand-in for Mojang's BufferBuilder: records its vertices (moved by the pose), their colours and UVs, and the line boxes given to it.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.AABB;

public class BufferBuilder implements VertexConsumer {
    public final VertexFormat.Mode mode;
    public final VertexFormat format;
    public final List<Vertex> vertices = new ArrayList<>();
    public final List<LineBox> lineBoxes = new ArrayList<>();

    public static final class Vertex {
        public double x;
        public double y;
        public double z;
        public float u;
        public float v;
        public int[] color;
    }

    public record LineBox(AABB box, float red, float green, float blue, float alpha) {
    }

    public BufferBuilder(VertexFormat.Mode mode, VertexFormat format) {
        this.mode = mode;
        this.format = format;
    }

    @Override
    public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
        Vertex vertex = new Vertex();
        // Only the pose's offset is added, unlike Minecraft, which transforms the position by the
        // pose's whole matrix, including rotation and scale.
        vertex.x = pose.x + x;
        vertex.y = pose.y + y;
        vertex.z = pose.z + z;
        vertices.add(vertex);
        return this;
    }

    @Override
    public VertexConsumer setColor(int red, int green, int blue, int alpha) {
        vertices.get(vertices.size() - 1).color = new int[] { red, green, blue, alpha };
        return this;
    }

    @Override
    public VertexConsumer setUv(float u, float v) {
        vertices.get(vertices.size() - 1).u = u;
        vertices.get(vertices.size() - 1).v = v;
        return this;
    }

    public void addLineBox(PoseStack.Pose pose, AABB box, float red, float green, float blue, float alpha) {
        lineBoxes.add(new LineBox(box.move(pose.x, pose.y, pose.z), red, green, blue, alpha));
    }

    public MeshData build() {
        return vertices.isEmpty() ? null : new MeshData(this);
    }
}
