package com.calsalin.calsalin.common.item;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.creativetab.CreativeTabs;

public final class ModItems {

    /**
     * This is built when the class loads, before init, so the item constructor can already assign
     * it.
     */
    public static final CreativeTabs CREATIVE_TAB = new CalsaLinCreativeTab();
    /**
     * This stays null until init runs, and the creative tab icon and the recipe both read it.
     */
    public static ItemXRayDevice xrayDevice;

    private ModItems() {
    }

    public static void init() {
        xrayDevice = new ItemXRayDevice();
        // "xrayDevice" is the registry name. Changing it breaks existing saved items.
        GameRegistry.registerItem(xrayDevice, "xrayDevice");
    }
}
