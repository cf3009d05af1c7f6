// Stand-in for Minecraft 1.7.10's ItemStack.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.StatCollector;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

public final class ItemStack {
    public int stackSize;
    private final Item item;
    private final int itemDamage;
    private NBTTagCompound stackTagCompound;

    public ItemStack(Item item) {
        this(item, 1, 0);
    }

    public ItemStack(Item item, int size, int damage) {
        this.item = item;
        this.stackSize = size;
        this.itemDamage = damage;
    }

    public Item func_77973_b() {
        return item;
    }

    public int func_77960_j() {
        return itemDamage;
    }

    public boolean func_77981_g() {
        return item.hasSubtypes;
    }

    public boolean func_77942_o() {
        return stackTagCompound != null;
    }

    public NBTTagCompound func_77978_p() {
        return stackTagCompound;
    }

    public void func_77982_d(NBTTagCompound tag) {
        stackTagCompound = tag;
    }

    /**
     * This skips any custom name stored in the tag, which Minecraft would show in place of this
     * translated name.
     */
    public String func_82833_r() {
        return StatCollector.func_74838_a(item.getUnlocalizedName() + ".name");
    }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(item, stackSize, itemDamage);
        copy.stackTagCompound = stackTagCompound == null ? null : (NBTTagCompound) stackTagCompound.copy();
        return copy;
    }

    public static boolean areItemStacksEqual(ItemStack a, ItemStack b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.item == b.item && a.stackSize == b.stackSize && a.itemDamage == b.itemDamage
                && (a.stackTagCompound == null ? b.stackTagCompound == null : a.stackTagCompound.equals(b.stackTagCompound));
    }

    /** The name, then the item's own lines, then whatever the tooltip event adds. */
    @SuppressWarnings("unchecked")
    public List<String> getTooltip(EntityPlayer player, boolean advanced) {
        // Minecraft also adds the item id in advanced mode, plus any lore and attribute modifier
        // lines. This stub adds none of these.
        List<String> lines = new ArrayList<String>();
        lines.add(func_82833_r());
        item.func_77624_a(this, player, lines, advanced);
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines, advanced));
        return lines;
    }
}
