// Stand-in for Minecraft 1.7.10's Container of a player's inventory: its sync copies each changed server stack to the client's inventory.
package net.minecraft.inventory;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

public class Container {
    private final InventoryPlayer inventory;
    private final ItemStack[] lastSent = new ItemStack[36];
    /** The client's inventory that this server container keeps in step; null on the client. */
    public InventoryPlayer remote;

    public Container(InventoryPlayer inventory) {
        this.inventory = inventory;
    }

    /**
     * Minecraft sends changed slots to its listeners as packets, but this stub copies each one
     * straight into the first 36 slots of remote.
     */
    public void func_75142_b() {
        for (int slot = 0; slot < lastSent.length; slot++) {
            ItemStack stack = inventory.field_70462_a[slot];
            if (!ItemStack.areItemStacksEqual(stack, lastSent[slot])) {
                lastSent[slot] = stack == null ? null : stack.copy();
                if (remote != null) {
                    remote.field_70462_a[slot] = stack == null ? null : stack.copy();
                }
            }
        }
    }
}
