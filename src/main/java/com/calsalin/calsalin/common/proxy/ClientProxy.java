package com.calsalin.calsalin.common.proxy;

import com.calsalin.calsalin.client.gui.GuiCalsaLinDevice;
import com.calsalin.calsalin.client.input.ModKeyBindings;
import com.calsalin.calsalin.client.render.XRayClientEvents;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;

public class ClientProxy extends CommonProxy {

    @Override
    public void init() {
        ModKeyBindings.init();
        XRayClientEvents.register();
    }

    @Override
    public void openDeviceGui(ItemStack stack) {
        Minecraft.func_71410_x().func_147108_a(new GuiCalsaLinDevice());
    }
}
