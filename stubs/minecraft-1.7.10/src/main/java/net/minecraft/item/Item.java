// Stand-in for Minecraft 1.7.10's Item.
package net.minecraft.item;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.RegistryNamespaced;
import net.minecraft.world.World;

public class Item {
    public static final RegistryNamespaced field_150901_e = new RegistryNamespaced();

    protected String unlocalizedName = "item.null";
    protected boolean hasSubtypes;
    private String textureName;
    private CreativeTabs creativeTab;
    private int maxStackSize = 64;

    public static Item func_150898_a(Block block) {
        Object item = field_150901_e.func_82594_a(Block.field_149771_c.func_148750_c(block));
        return item instanceof ItemBlock ? (Item) item : null;
    }

    public Item func_77655_b(String name) {
        unlocalizedName = "item." + name;
        return this;
    }

    public Item func_111206_d(String name) {
        textureName = name;
        return this;
    }

    public Item func_77637_a(CreativeTabs tab) {
        creativeTab = tab;
        return this;
    }

    public Item func_77625_d(int size) {
        maxStackSize = size;
        return this;
    }

    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player) {
        return stack;
    }

    @SuppressWarnings("rawtypes")
    public void func_77624_a(ItemStack stack, EntityPlayer player, List tooltip, boolean advancedTooltip) {
    }

    public String getUnlocalizedName() {
        return unlocalizedName;
    }

    public String getTextureName() {
        return textureName;
    }

    public CreativeTabs getCreativeTab() {
        return creativeTab;
    }

    public int getItemStackLimit() {
        return maxStackSize;
    }
}
