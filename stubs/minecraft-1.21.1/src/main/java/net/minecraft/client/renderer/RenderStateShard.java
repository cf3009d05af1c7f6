// Stand-in for Minecraft 1.21.1's RenderStateShard: named render states.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderStateShard {
    protected static final RenderStateShard RENDERTYPE_ENTITY_TRANSLUCENT_SHADER = new RenderStateShard("rendertype_entity_translucent", () -> { }, () -> { });
    protected static final RenderStateShard POSITION_COLOR_SHADER = new RenderStateShard("position_color", () -> { }, () -> { });
    protected static final RenderStateShard TRANSLUCENT_TRANSPARENCY = new RenderStateShard("translucent_transparency", () -> { }, () -> { });
    protected static final RenderStateShard NO_CULL = new RenderStateShard("no_cull", () -> { }, () -> { });
    protected static final RenderStateShard LIGHTMAP = new RenderStateShard("lightmap", () -> { }, () -> { });
    protected static final RenderStateShard OVERLAY = new RenderStateShard("overlay", () -> { }, () -> { });
    protected static final RenderStateShard NO_DEPTH_TEST = new RenderStateShard("no_depth_test", () -> { }, () -> { });
    protected static final RenderStateShard COLOR_WRITE = new RenderStateShard("color_write", () -> { }, () -> { });

    protected final String name;

    /**
     * setupState and clearState are dropped, unlike Minecraft, which runs them around each draw.
     */
    public RenderStateShard(String name, Runnable setupState, Runnable clearState) {
        this.name = name;
    }

    protected static class TextureStateShard extends RenderStateShard {
        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
            super("texture " + texture, () -> { }, () -> { });
        }
    }
}
