// Stand-in for Minecraft 1.21.1's RenderType: a named vertex format, mode and set of states.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.List;

public class RenderType extends RenderStateShard {
    private static final RenderType LINES = new RenderType("lines", DefaultVertexFormat.POSITION_COLOR_NORMAL, VertexFormat.Mode.LINES, 1536,
            false, false, () -> { }, () -> { });

    public final VertexFormat format;
    public final VertexFormat.Mode mode;

    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling,
            boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name, setupState, clearState);
        this.format = format;
        this.mode = mode;
    }

    public static RenderType lines() {
        return LINES;
    }

    protected static RenderType create(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling,
            boolean sortOnUpload, CompositeState state) {
        // The state, buffer size and flags are dropped, unlike Minecraft, whose render type keeps
        // its composite state and sets it up for each draw.
        return new RenderType(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, () -> { }, () -> { });
    }

    public static final class CompositeState {
        public final List<RenderStateShard> states;

        private CompositeState(List<RenderStateShard> states) {
            this.states = states;
        }

        public static CompositeStateBuilder builder() {
            return new CompositeStateBuilder();
        }

        public static final class CompositeStateBuilder {
            private final List<RenderStateShard> states = new ArrayList<>();

            /**
             * Each setter appends, so setting one kind twice keeps both, unlike Minecraft's
             * builder, which keeps only the last.
             */
            private CompositeStateBuilder with(RenderStateShard state) {
                states.add(state);
                return this;
            }

            public CompositeStateBuilder setShaderState(RenderStateShard state) {
                return with(state);
            }

            public CompositeStateBuilder setTextureState(RenderStateShard state) {
                return with(state);
            }

            public CompositeStateBuilder setTransparencyState(RenderStateShard state) {
                return with(state);
            }

            public CompositeStateBuilder setCullState(RenderStateShard state) {
                return with(state);
            }

            public CompositeStateBuilder setLightmapState(RenderStateShard state) {
                return with(state);
            }

            public CompositeStateBuilder setOverlayState(RenderStateShard state) {
                return with(state);
            }

            public CompositeStateBuilder setDepthTestState(RenderStateShard state) {
                return with(state);
            }

            public CompositeStateBuilder setWriteMaskState(RenderStateShard state) {
                return with(state);
            }

            public CompositeState createCompositeState(boolean outline) {
                return new CompositeState(states);
            }
        }
    }
}
