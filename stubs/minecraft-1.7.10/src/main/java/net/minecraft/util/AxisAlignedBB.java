// Stand-in for Minecraft 1.7.10's AxisAlignedBB.
package net.minecraft.util;

public class AxisAlignedBB {
    public double field_72340_a;
    public double field_72338_b;
    public double field_72339_c;
    public double field_72336_d;
    public double field_72337_e;
    public double field_72334_f;

    private AxisAlignedBB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        field_72340_a = minX;
        field_72338_b = minY;
        field_72339_c = minZ;
        field_72336_d = maxX;
        field_72337_e = maxY;
        field_72334_f = maxZ;
    }

    public static AxisAlignedBB func_72330_a(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    public AxisAlignedBB func_72314_b(double x, double y, double z) {
        return grow(-x, -y, -z, x, y, z);
    }

    public AxisAlignedBB func_72317_d(double x, double y, double z) {
        return grow(x, y, z, x, y, z);
    }

    private AxisAlignedBB grow(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        field_72340_a += minX;
        field_72338_b += minY;
        field_72339_c += minZ;
        field_72336_d += maxX;
        field_72337_e += maxY;
        field_72334_f += maxZ;
        return this;
    }
}
