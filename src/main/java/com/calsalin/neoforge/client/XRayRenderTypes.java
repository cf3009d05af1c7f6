/*
 * Defines two shared render types, both with depth testing off and only color written, so shapes
 * drawn with them show through blocks and leave the depth buffer unchanged. Extending RenderType
 * gives access to its protected create method and state shards; the private constructor only
 * satisfies the superclass, and both instances come from create.
 */
package com.calsalin.neoforge.client;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.inventory.InventoryMenu;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class XRayRenderTypes extends RenderType {
    /**
     * Textured quads in the entity vertex format, sampled from the block atlas with blur and
     * mipmaps off, lit through the lightmap and overlay, with translucent blending and no face
     * culling.
     */
    private static final RenderType XRAY_TEXTURED_MARKER = create(
            "calsalin_textured_marker",
            DefaultVertexFormat.NEW_ENTITY,
            VertexFormat.Mode.QUADS,
            1536,
            false,
            false,
            CompositeState.builder()
                    .setShaderState(RENDERTYPE_ENTITY_TRANSLUCENT_SHADER)
                    .setTextureState(new TextureStateShard(InventoryMenu.BLOCK_ATLAS, false, false))
                    .setTransparencyState(TRANSLUCENT_TRANSPARENCY)
                    .setCullState(NO_CULL)
                    .setLightmapState(LIGHTMAP)
                    .setOverlayState(OVERLAY)
                    .setDepthTestState(NO_DEPTH_TEST)
                    .setWriteMaskState(COLOR_WRITE)
                    .createCompositeState(false)
    );

    /**
     * Untextured quads carrying only position and color; sortOnUpload is true so the translucent
     * quads are sorted before drawing.
     */
    private static final RenderType XRAY_GHOST_FILL = create(
            "calsalin_ghost_fill",
            DefaultVertexFormat.POSITION_COLOR,
            VertexFormat.Mode.QUADS,
            1536,
            false,
            true,
            CompositeState.builder()
                    .setShaderState(POSITION_COLOR_SHADER)
                    .setTransparencyState(TRANSLUCENT_TRANSPARENCY)
                    .setCullState(NO_CULL)
                    .setDepthTestState(NO_DEPTH_TEST)
                    .setWriteMaskState(COLOR_WRITE)
                    .createCompositeState(false)
    );

    private XRayRenderTypes(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                            boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
        super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, setupState, clearState);
    }

    /**
     * Returns the single shared instance built when the class loads.
     */
    public static RenderType texturedMarker() {
        return XRAY_TEXTURED_MARKER;
    }

    public static RenderType ghostFill() {
        return XRAY_GHOST_FILL;
    }
}
