/*
 * Server-to-client packet telling the client to open the device screen for one hand. The hand
 * travels as its enum ordinal in a var-int; the handler turns it back into a hand and defers
 * opening the screen to the main client thread instead of the network thread.
 */
package com.calsalin.neoforge.common.network;

import com.calsalin.neoforge.client.CalsaLinClientHooks;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record OpenDeviceScreenPayload(int handOrdinal) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<OpenDeviceScreenPayload> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("calsalin", "open_device_screen"));
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenDeviceScreenPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, OpenDeviceScreenPayload::handOrdinal,
            OpenDeviceScreenPayload::new);

    @Override
    public CustomPacketPayload.Type<OpenDeviceScreenPayload> type() {
        return TYPE;
    }

    /**
     * enqueueWork runs the lambda on the main game thread, where screens can be opened.
     */
    public static void handle(final OpenDeviceScreenPayload payload, final IPayloadContext context) {
        context.enqueueWork(() -> CalsaLinClientHooks.openDeviceScreen(handFromOrdinal(payload.handOrdinal())));
    }

    /**
     * An out-of-range ordinal such as -1 or 5 falls back to MAIN_HAND instead of throwing; with
     * two hands, 0 is MAIN_HAND and 1 is OFF_HAND.
     */
    private static InteractionHand handFromOrdinal(int ordinal) {
        InteractionHand[] hands = InteractionHand.values();
        if (ordinal < 0 || ordinal >= hands.length) {
            return InteractionHand.MAIN_HAND;
        }
        return hands[ordinal];
    }
}
