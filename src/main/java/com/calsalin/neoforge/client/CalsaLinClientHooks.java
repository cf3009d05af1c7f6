package com.calsalin.neoforge.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.InteractionHand;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

// Diese Hilfsklasse oeffnet den CalsaLin-Screen nur auf dem Client.
// Sie verhindert, dass serverseitige Zugriffe versehentlich GUI-Klassen laden.
@OnlyIn(Dist.CLIENT)
public final class CalsaLinClientHooks {
    private CalsaLinClientHooks() {
    }

    // Oeffnet den Device-Screen passend zur Hand, in der das Item gehalten wird.
    public static void openDeviceScreen(InteractionHand hand) {
        Minecraft minecraft = Minecraft.getInstance();
        Screen parent = minecraft.screen;
        // The current screen becomes the parent. It may be null when the device is used outside
        // any menu.
        minecraft.setScreen(new CalsaLinScreen(parent, hand));
    }
}
