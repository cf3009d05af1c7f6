// Stand-in for Minecraft 1.7.10's Block.
package net.minecraft.block;

import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.RegistryNamespaced;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

public class Block {
    public static final RegistryNamespaced field_149771_c = new RegistryNamespaced();

    private final String unlocalizedName;
    public final boolean hasSubtypes;
    private final double[] bounds;

    public Block(String unlocalizedName, boolean hasSubtypes, double... bounds) {
        this.unlocalizedName = unlocalizedName;
        this.hasSubtypes = hasSubtypes;
        this.bounds = bounds.length == 6 ? bounds : new double[] { 0, 0, 0, 1, 1, 1 };
    }

    public static Block func_149634_a(Item item) {
        return item instanceof ItemBlock ? ((ItemBlock) item).block : Blocks.field_150350_a;
    }

    public String getUnlocalizedName() {
        return unlocalizedName;
    }

    public String func_149732_F() {
        return StatCollector.func_74838_a(unlocalizedName + ".name");
    }

    public AxisAlignedBB func_149633_g(World world, int x, int y, int z) {
        return AxisAlignedBB.func_72330_a(x + bounds[0], y + bounds[1], z + bounds[2], x + bounds[3], y + bounds[4], z + bounds[5]);
    }
}
