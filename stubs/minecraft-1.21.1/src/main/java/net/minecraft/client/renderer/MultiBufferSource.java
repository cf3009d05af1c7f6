// Stand-in for Minecraft 1.21.1's MultiBufferSource: one buffer per render type, recorded when its batch ends.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, BufferBuilder> open = new HashMap<>();
        public final List<BufferBuilder> drawn = new ArrayList<>();

        @Override
        public VertexConsumer getBuffer(RenderType type) {
            // This always returns the open builder, while Minecraft may first end this type's
            // batch or the last shared type's batch.
            return open.computeIfAbsent(type, key -> new BufferBuilder(key.mode, key.format));
        }

        public void endBatch(RenderType type) {
            BufferBuilder buffer = open.remove(type);
            if (buffer != null) {
                drawn.add(buffer);
            }
        }
    }
}
