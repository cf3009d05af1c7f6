// Stand-in for Minecraft 1.21.1's Blocks: air, stone, a torch, the light block (empty shape) and three ores bound to c:ores, each but air and light with its block item.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.Tags;

public final class Blocks {
    private static final AABB CUBE = new AABB(0, 0, 0, 1, 1, 1);
    public static final Block AIR = register("air", new Block(null), false);
    public static final Block STONE = register("stone", new Block(CUBE), true);
    public static final Block TORCH = register("torch", new Block(new AABB(0.375, 0, 0.375, 0.625, 0.625, 0.625)), true);
    /**
     * The light block always has an empty shape and no block item in this stub, unlike Minecraft,
     * where it has an item and gives a full-cube shape to a player holding that item.
     */
    public static final Block LIGHT = register("light", new Block(null), false);
    public static final Block DIAMOND_ORE = register("diamond_ore", new Block(CUBE), true);
    public static final Block IRON_ORE = register("iron_ore", new Block(CUBE), true);
    public static final Block GOLD_ORE = register("gold_ore", new Block(CUBE), true);

    static {
        BuiltInRegistries.BLOCK.bindTag(Tags.Blocks.ORES, DIAMOND_ORE, IRON_ORE, GOLD_ORE);
    }

    private Blocks() {
    }

    private static Block register(String name, Block block, boolean withItem) {
        BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), block);
        if (withItem) {
            block.item = BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), new BlockItem(block, new Item.Properties()));
        }
        return block;
    }
}
