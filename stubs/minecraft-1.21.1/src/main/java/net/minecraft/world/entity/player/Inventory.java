// Stand-in for Minecraft 1.21.1's Inventory: 36 main slots (0 to 8 the hotbar) and the offhand.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/**
 * Has no armor list, unlike Minecraft's Inventory.
 */
public class Inventory {
    public final List<ItemStack> items = Arrays.asList(filled(36));
    public final List<ItemStack> offhand = Arrays.asList(filled(1));
    public int selected;
    public int changes;

    private static ItemStack[] filled(int size) {
        ItemStack[] stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.EMPTY);
        return stacks;
    }

    public void setChanged() {
        changes++;
    }
}
