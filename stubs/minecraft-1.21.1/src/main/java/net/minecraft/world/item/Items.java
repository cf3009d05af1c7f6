// Stand-in for Minecraft 1.21.1's Items: the air item that empty stacks hold.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * A plain Item, not an AirItem.
 */
public final class Items {
    public static final Item AIR = BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace("air"), new Item(new Item.Properties()));

    private Items() {
    }
}
