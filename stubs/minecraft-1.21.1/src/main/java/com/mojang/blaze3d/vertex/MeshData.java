// Stand-in for Mojang's MeshData: a built buffer.
package com.mojang.blaze3d.vertex;

public record MeshData(BufferBuilder buffer) {
}
