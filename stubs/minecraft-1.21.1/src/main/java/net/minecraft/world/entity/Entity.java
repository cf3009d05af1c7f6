// Stand-in for Minecraft 1.21.1's Entity: its level and position.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Starts at 0.5, 64, 0.5, not Minecraft's origin.
 */
public class Entity {
    private final Level level;
    private Vec3 position = new Vec3(0.5, 64, 0.5);

    public Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public Vec3 position() {
        return position;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }
}
