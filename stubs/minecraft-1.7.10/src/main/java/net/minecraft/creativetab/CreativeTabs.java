// Stand-in for Minecraft 1.7.10's CreativeTabs: each tab lists the items set to it.
package net.minecraft.creativetab;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.StatCollector;

public abstract class CreativeTabs {
    public static final List<CreativeTabs> TABS = new ArrayList<CreativeTabs>();
    private final String label;

    public CreativeTabs(String label) {
        this.label = label;
        TABS.add(this);
    }

    public abstract Item func_78016_d();

    public String getTabLabel() {
        return label;
    }

    public String getTranslatedTabLabel() {
        return StatCollector.func_74838_a("itemGroup." + label);
    }

    /**
     * One plain stack per item, ignoring subtypes; Minecraft fills a passed list via each item's
     * getSubItems.
     */
    public List<ItemStack> displayAllReleventItems() {
        List<ItemStack> stacks = new ArrayList<ItemStack>();
        for (String name : Item.field_150901_e.func_148742_b()) {
            Item item = (Item) Item.field_150901_e.func_82594_a(name);
            if (item.getCreativeTab() == this) {
                stacks.add(new ItemStack(item));
            }
        }
        return stacks;
    }
}
