// Stand-in for Minecraft 1.21.1's AbstractContainerMenu: its broadcast copies each changed server stack to the client's inventory.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/**
 * broadcastChanges writes copies straight into remote instead of sending slot packets, and tracks
 * only the main and offhand slots.
 */
public class AbstractContainerMenu {
    private final Inventory inventory;
    private final List<ItemStack> lastSent = new ArrayList<>();
    /** The client's inventory that this server menu keeps in step; null on the client. */
    public Inventory remote;

    public AbstractContainerMenu(Inventory inventory) {
        this.inventory = inventory;
    }

    public void broadcastChanges() {
        List<ItemStack> slots = new ArrayList<>(inventory.items);
        slots.addAll(inventory.offhand);
        for (int slot = 0; slot < slots.size(); slot++) {
            ItemStack stack = slots.get(slot);
            if (lastSent.size() <= slot) {
                lastSent.add(ItemStack.EMPTY);
            }
            if (!ItemStack.matches(stack, lastSent.get(slot))) {
                lastSent.set(slot, stack.copy());
                if (remote != null) {
                    (slot < 36 ? remote.items : remote.offhand).set(slot % 36, stack.copy());
                }
            }
        }
    }
}
