package com.calsalin.neoforge;

import com.calsalin.neoforge.common.item.ModCreativeTabs;
import com.calsalin.neoforge.common.item.ModItems;
import com.calsalin.neoforge.common.network.XRayNetworking;
import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;

// Das ist die zentrale Mod-Klasse für CalsaLin auf NeoForge 1.21.1.
// Hier laufen Item-Registrierung, Creative-Tab-Setup und die Modeinstiege zusammen.
@Mod(CalsaLinNeoForgeMod.MOD_ID)
public final class CalsaLinNeoForgeMod {
    public static final String MOD_ID = "calsalin";
    public static final Logger LOGGER = LogUtils.getLogger();

    // Der Konstruktor bindet nur die großen Bloecke an: Items, Creative Tab und Paketregeln.
    public CalsaLinNeoForgeMod(IEventBus modEventBus) {
        ModItems.register(modEventBus);
        ModCreativeTabs.register(modEventBus);

        // Payload rules are added as a listener, so they are registered when the networking event
        // fires on the mod bus, not in this constructor.
        modEventBus.addListener(XRayNetworking::register);

        LOGGER.info("Block X-Ray NeoForge 1.21.1 geladen.");
    }
}
