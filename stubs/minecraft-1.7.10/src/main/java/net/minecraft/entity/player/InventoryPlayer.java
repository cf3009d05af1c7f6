// Stand-in for Minecraft 1.7.10's InventoryPlayer: 36 main slots, 0 to 8 the hotbar.
package net.minecraft.entity.player;

public class InventoryPlayer {
    public final net.minecraft.item.ItemStack[] field_70462_a = new net.minecraft.item.ItemStack[36];
    public int currentItem;
    public boolean inventoryChanged;

    public void func_70296_d() {
        inventoryChanged = true;
    }
}
