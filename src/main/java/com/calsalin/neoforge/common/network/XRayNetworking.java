/*
 * Registers both device payloads under protocol version "1" and offers the server-side call that
 * opens the device screen. OpenDeviceScreenPayload is registered as server-to-client and
 * UpdateDevicePayload as client-to-server, so each handler runs only on the side it expects.
 */
package com.calsalin.neoforge.common.network;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class XRayNetworking {
    private static final String PROTOCOL_VERSION = "1";

    private XRayNetworking() {
    }

    public static void register(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar(PROTOCOL_VERSION);
        registrar.playToClient(
                OpenDeviceScreenPayload.TYPE,
                OpenDeviceScreenPayload.STREAM_CODEC,
                (payload, context) -> OpenDeviceScreenPayload.handle(payload, context));
        registrar.playToServer(
                UpdateDevicePayload.TYPE,
                UpdateDevicePayload.STREAM_CODEC,
                (payload, context) -> UpdateDevicePayload.handle(payload, context));
    }

    public static void openDeviceScreen(ServerPlayer player, InteractionHand hand) {
        // Sends to this one player only; the hand ordinal lets the screen and its later
        // UpdateDevicePayload packets name the same hand.
        PacketDistributor.sendToPlayer(player, new OpenDeviceScreenPayload(hand.ordinal()));
    }
}
