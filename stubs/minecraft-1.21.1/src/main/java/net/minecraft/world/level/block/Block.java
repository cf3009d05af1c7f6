// Stand-in for Minecraft 1.21.1's Block: its default state, outline box (null for an empty shape) and item form.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * asItem reads the public item field, set by hand, rather than Minecraft's block-to-item map.
 */
public class Block {
    private final BlockState defaultState = new BlockState(this);
    public final AABB shape;
    public Item item;

    public Block(AABB shape) {
        this.shape = shape;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public Item asItem() {
        return item == null ? Items.AIR : item;
    }

    public String getDescriptionId() {
        return "block." + BuiltInRegistries.BLOCK.getKey(this).toString().replace(':', '.');
    }

    public Component getName() {
        return Component.translatable(getDescriptionId());
    }
}
