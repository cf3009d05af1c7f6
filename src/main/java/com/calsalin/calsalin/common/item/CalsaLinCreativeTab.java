package com.calsalin.calsalin.common.item;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;

/**
 * Creative tab labelled "calsalin"; its icon is the device item.
 */
public class CalsaLinCreativeTab extends CreativeTabs {

    public CalsaLinCreativeTab() {
        super("calsalin");
    }

    @SideOnly(Side.CLIENT)
    @Override
    public Item func_78016_d() {
        // This is null until ModItems.init has run.
        return ModItems.xrayDevice;
    }
}
