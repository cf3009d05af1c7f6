/*
 * Draws the twelve edges of an axis-aligned box with the shared Tessellator. The bottom and top
 * rectangles are drawn as closed line strips, then the four vertical edges as line pairs. It sets
 * no color or texture state and draws the coordinates as given. XRayClientEvents sets the GL state
 * first and passes boxes already shifted by the player position.
 */
package com.calsalin.calsalin.client.render;

import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.AxisAlignedBB;

import org.lwjgl.opengl.GL11;

public final class XRayRenderUtil {

    private XRayRenderUtil() {
    }

    public static void drawOutlinedBoundingBox(AxisAlignedBB bb) {
        Tessellator tessellator = Tessellator.field_78398_a;

        // Bottom rectangle at field_72338_b. Five vertices, the last repeating the first, close
        // the loop.
        tessellator.func_78371_b(GL11.GL_LINE_STRIP);
        tessellator.func_78377_a(bb.field_72340_a, bb.field_72338_b, bb.field_72339_c);
        tessellator.func_78377_a(bb.field_72336_d, bb.field_72338_b, bb.field_72339_c);
        tessellator.func_78377_a(bb.field_72336_d, bb.field_72338_b, bb.field_72334_f);
        tessellator.func_78377_a(bb.field_72340_a, bb.field_72338_b, bb.field_72334_f);
        tessellator.func_78377_a(bb.field_72340_a, bb.field_72338_b, bb.field_72339_c);
        tessellator.func_78381_a();

        // The same rectangle at field_72337_e.
        tessellator.func_78371_b(GL11.GL_LINE_STRIP);
        tessellator.func_78377_a(bb.field_72340_a, bb.field_72337_e, bb.field_72339_c);
        tessellator.func_78377_a(bb.field_72336_d, bb.field_72337_e, bb.field_72339_c);
        tessellator.func_78377_a(bb.field_72336_d, bb.field_72337_e, bb.field_72334_f);
        tessellator.func_78377_a(bb.field_72340_a, bb.field_72337_e, bb.field_72334_f);
        tessellator.func_78377_a(bb.field_72340_a, bb.field_72337_e, bb.field_72339_c);
        tessellator.func_78381_a();

        // Each vertex pair is one vertical edge joining the bottom and top corners at the same x
        // and z.
        tessellator.func_78371_b(GL11.GL_LINES);
        tessellator.func_78377_a(bb.field_72340_a, bb.field_72338_b, bb.field_72339_c);
        tessellator.func_78377_a(bb.field_72340_a, bb.field_72337_e, bb.field_72339_c);
        tessellator.func_78377_a(bb.field_72336_d, bb.field_72338_b, bb.field_72339_c);
        tessellator.func_78377_a(bb.field_72336_d, bb.field_72337_e, bb.field_72339_c);
        tessellator.func_78377_a(bb.field_72336_d, bb.field_72338_b, bb.field_72334_f);
        tessellator.func_78377_a(bb.field_72336_d, bb.field_72337_e, bb.field_72334_f);
        tessellator.func_78377_a(bb.field_72340_a, bb.field_72338_b, bb.field_72334_f);
        tessellator.func_78377_a(bb.field_72340_a, bb.field_72337_e, bb.field_72334_f);
        tessellator.func_78381_a();
    }
}
