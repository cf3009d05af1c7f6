// Stand-in for Minecraft 1.7.10's EntityPlayer: its inventory, inventory container and received chat.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

public class EntityPlayer extends Entity {
    public final InventoryPlayer field_71071_by = new InventoryPlayer();
    public final Container field_71069_bz = new Container(field_71071_by);
    public final List<IChatComponent> chatMessages = new ArrayList<IChatComponent>();

    public EntityPlayer(World world) {
        super(world);
        // Starts at a fixed spot, where Minecraft places the player at the world spawn.
        field_70165_t = field_70142_S = 0.5D;
        field_70163_u = field_70137_T = 64.0D;
        field_70161_v = field_70136_U = 0.5D;
    }

    public ItemStack func_71045_bC() {
        return field_71071_by.field_70462_a[field_71071_by.currentItem];
    }

    /** On the client this closes the open screen. */
    public void func_71053_j() {
        if (worldObj.field_72995_K) {
            Minecraft.func_71410_x().func_147108_a(null);
        }
    }

    public void func_146105_b(IChatComponent message) {
        chatMessages.add(message);
    }
}
