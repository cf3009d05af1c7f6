package com.calsalin.calsalin.common.network;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

public final class ModNetwork {

    /**
     * Both sides must open the channel under the same name.
     */
    public static final SimpleNetworkWrapper CHANNEL = NetworkRegistry.INSTANCE.newSimpleChannel("calsalin");

    private ModNetwork() {
    }

    public static void init() {
        // Discriminator 0 carries the only message, and it goes to the server only. New messages
        // need their own discriminators, registered in the same order on both sides.
        CHANNEL.registerMessage(PacketUpdateDevice.Handler.class, PacketUpdateDevice.class, 0, Side.SERVER);
    }
}
