// Stand-in for Minecraft 1.7.10's Entity: its world, position and last tick's position.
package net.minecraft.entity;

import net.minecraft.world.World;

public class Entity {
    public World worldObj;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public double field_70142_S;
    public double field_70137_T;
    public double field_70136_U;

    public Entity(World world) {
        this.worldObj = world;
    }
}
