// Stand-in for Minecraft 1.7.10's Blocks: registers air, stone, wool (with subtypes), a few ores and the blocks the mod names, each but air with its block item.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;

public final class Blocks {
    public static final Block field_150350_a = register("air", new Block("tile.air", false));
    public static final Block field_150475_bE = register("emerald_block", new Block("tile.blockEmerald", false));
    public static final Block field_150484_ah = register("diamond_block", new Block("tile.blockDiamond", false));
    public static final Block field_150451_bX = register("redstone_block", new Block("tile.blockRedstone", false));
    public static final Block field_150340_R = register("gold_block", new Block("tile.blockGold", false));
    public static final Block field_150429_aA = register("redstone_torch", new Block("tile.notGate", false, 0.4, 0, 0.4, 0.6, 0.6, 0.6));
    public static final Block field_150402_ci = register("coal_block", new Block("tile.blockCoal", false));
    public static final Block field_150339_S = register("iron_block", new Block("tile.blockIron", false));
    public static final Block field_150343_Z = register("obsidian", new Block("tile.obsidian", false));
    public static final Block field_150371_ca = register("quartz_block", new Block("tile.quartzBlock", false));

    static {
        register("stone", new Block("tile.stone", false));
        register("wool", new Block("tile.cloth", true));
        register("diamond_ore", new Block("tile.oreDiamond", false));
        register("iron_ore", new Block("tile.oreIron", false));
        register("gold_ore", new Block("tile.oreGold", false));
    }

    private Blocks() {
    }

    /**
     * Blocks and their items go in by name only, without the numeric ids Minecraft gives them.
     */
    private static Block register(String name, Block block) {
        Block.field_149771_c.putObject("minecraft:" + name, block);
        if (!"air".equals(name)) {
            Item.field_150901_e.putObject("minecraft:" + name, new ItemBlock(block));
        }
        return block;
    }
}
