// Stand-in for LWJGL 2's GL11: keeps the state the calls set; nothing is drawn.
package org.lwjgl.opengl;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

public final class GL11 {
    public static final int GL_CURRENT_BIT = 0x1;
    public static final int GL_LINE_BIT = 0x4;
    public static final int GL_DEPTH_BUFFER_BIT = 0x100;
    public static final int GL_ENABLE_BIT = 0x2000;
    public static final int GL_LINES = 0x1;
    public static final int GL_LINE_STRIP = 0x3;
    public static final int GL_SRC_ALPHA = 0x302;
    public static final int GL_ONE_MINUS_SRC_ALPHA = 0x303;
    public static final int GL_LIGHTING = 0xB50;
    public static final int GL_DEPTH_TEST = 0xB71;
    public static final int GL_BLEND = 0xBE2;
    public static final int GL_TEXTURE_2D = 0xDE1;

    public static final Set<Integer> ENABLED = new HashSet<Integer>();
    private static final Deque<Set<Integer>> ATTRIBUTES = new ArrayDeque<Set<Integer>>();
    public static boolean depthMask = true;
    public static float lineWidth = 1.0F;
    public static final float[] COLOR = { 1.0F, 1.0F, 1.0F, 1.0F };

    private GL11() {
    }

    /**
     * The mask is ignored, and only the enabled set is saved and restored. As a result depthMask,
     * lineWidth and COLOR keep their values through glPopAttrib, whereas OpenGL restores them for
     * GL_DEPTH_BUFFER_BIT, GL_LINE_BIT and GL_CURRENT_BIT.
     */
    public static void glPushAttrib(int mask) {
        ATTRIBUTES.push(new HashSet<Integer>(ENABLED));
    }

    public static void glPopAttrib() {
        ENABLED.clear();
        ENABLED.addAll(ATTRIBUTES.pop());
    }

    public static void glEnable(int cap) {
        ENABLED.add(cap);
    }

    public static void glDisable(int cap) {
        ENABLED.remove(cap);
    }

    public static void glDepthMask(boolean flag) {
        depthMask = flag;
    }

    public static void glBlendFunc(int source, int destination) {
    }

    public static void glLineWidth(float width) {
        lineWidth = width;
    }

    public static void glColor4f(float red, float green, float blue, float alpha) {
        COLOR[0] = red;
        COLOR[1] = green;
        COLOR[2] = blue;
        COLOR[3] = alpha;
    }
}
