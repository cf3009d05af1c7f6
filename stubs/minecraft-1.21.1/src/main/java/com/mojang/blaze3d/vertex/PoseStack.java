// Stand-in for Mojang's PoseStack: a stack of translations.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Pose());
    }

    public static final class Pose {
        double x;
        double y;
        double z;
    }

    public void pushPose() {
        Pose copy = new Pose();
        copy.x = last().x;
        copy.y = last().y;
        copy.z = last().z;
        poses.push(copy);
    }

    public void popPose() {
        poses.pop();
    }

    public Pose last() {
        return poses.peek();
    }

    /**
     * Only moves the offset, while Minecraft's pose also carries rotation and scale.
     */
    public void translate(double x, double y, double z) {
        last().x += x;
        last().y += y;
        last().z += z;
    }
}
