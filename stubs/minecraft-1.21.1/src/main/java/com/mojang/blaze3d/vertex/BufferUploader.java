// Stand-in for Mojang's BufferUploader: records each mesh drawn, with the shader set at the time.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.ShaderInstance;

public final class BufferUploader {
    public record Draw(MeshData mesh, ShaderInstance shader) {
    }

    public static final List<Draw> DRAWN = new ArrayList<>();

    private BufferUploader() {
    }

    public static void drawWithShader(MeshData mesh) {
        DRAWN.add(new Draw(mesh, RenderSystem.getShader()));
    }
}
