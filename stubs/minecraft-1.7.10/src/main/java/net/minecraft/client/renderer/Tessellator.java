// Stand-in for Minecraft 1.7.10's Tessellator: records each drawn shape's GL mode and vertices.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

public class Tessellator {
    public static final Tessellator field_78398_a = new Tessellator();

    public record Shape(int mode, List<double[]> vertices) {
    }

    public final List<Shape> drawn = new ArrayList<Shape>();
    private Shape current;

    public void func_78371_b(int mode) {
        current = new Shape(mode, new ArrayList<double[]>());
    }

    public void func_78377_a(double x, double y, double z) {
        current.vertices().add(new double[] { x, y, z });
    }

    /**
     * Returns 0 where Minecraft returns the size of the drawn data.
     */
    public int func_78381_a() {
        drawn.add(current);
        current = null;
        return 0;
    }
}
