package com.calsalin.calsalin.common.proxy;

import net.minecraft.item.ItemStack;

public class CommonProxy {

    public void preInit() {
    }

    public void init() {
    }

    public void openDeviceGui(ItemStack stack) {
    }
}
