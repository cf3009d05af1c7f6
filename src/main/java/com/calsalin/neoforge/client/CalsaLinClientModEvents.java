package com.calsalin.neoforge.client;

import com.calsalin.neoforge.CalsaLinNeoForgeMod;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

// Diese Klasse haelt alle MOD-Level-Client-Events für X-Ray.
// Sie registriert die KeyMappings.
@EventBusSubscriber(modid = CalsaLinNeoForgeMod.MOD_ID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class CalsaLinClientModEvents {
    // Standardtaste ist Numpad-Plus (GLFW-Code 334).
    public static final KeyMapping COPY_HOVERED_ID = new KeyMapping(
            "key.calsalin.copy_hovered_id",
            InputConstants.Type.KEYSYM,
            InputConstants.KEY_ADD,
            "key.categories.calsalin"
    );

    private CalsaLinClientModEvents() {
    }

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        // Registering makes the mapping rebindable. CalsaLinClientEvents checks it against both
        // key and mouse presses on screens.
        event.register(COPY_HOVERED_ID);
    }
}
