/*
 * Client-to-server packet carrying one edit to a device stack: an operation code, the hand holding
 * the device, an entry index and entry text. The factory methods fill unused fields with -1 or an
 * empty string, so every packet has the same four-field shape. On the server the handler runs on
 * the main thread, looks the stack up again in the named hand, checks it is a usable device and
 * applies the edit through XRayDeviceData, then broadcasts the changed inventory back.
 */
package com.calsalin.neoforge.common.network;

import com.calsalin.neoforge.common.xray.XRayDeviceData;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record UpdateDevicePayload(
        int operationId,
        int handOrdinal,
        int index,
        String entryText) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<UpdateDevicePayload> TYPE = new CustomPacketPayload.Type<>(
            ResourceLocation.fromNamespaceAndPath("calsalin", "update_device"));
    /**
     * Encoding and decoding both follow this field order, so reordering it changes the wire
     * format.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, UpdateDevicePayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, UpdateDevicePayload::operationId,
            ByteBufCodecs.VAR_INT, UpdateDevicePayload::handOrdinal,
            ByteBufCodecs.VAR_INT, UpdateDevicePayload::index,
            ByteBufCodecs.STRING_UTF8, UpdateDevicePayload::entryText,
            UpdateDevicePayload::new);

    public static UpdateDevicePayload add(InteractionHand hand, String entryText) {
        // The index -1 is a filler; the ADD branch never reads it.
        return new UpdateDevicePayload(Operation.ADD.id, hand.ordinal(), -1, entryText);
    }

    public static UpdateDevicePayload remove(InteractionHand hand, int index) {
        // The text is left empty; only ADD reads entryText.
        return new UpdateDevicePayload(Operation.REMOVE.id, hand.ordinal(), index, "");
    }

    public static UpdateDevicePayload toggleEntry(InteractionHand hand, int index) {
        return new UpdateDevicePayload(Operation.TOGGLE_ENTRY.id, hand.ordinal(), index, "");
    }

    public static UpdateDevicePayload toggleDevice(InteractionHand hand) {
        return new UpdateDevicePayload(Operation.TOGGLE_DEVICE.id, hand.ordinal(), -1, "");
    }

    public static UpdateDevicePayload toggleOreTag(InteractionHand hand) {
        return new UpdateDevicePayload(Operation.TOGGLE_ORE_TAG.id, hand.ordinal(), -1, "");
    }

    @Override
    public CustomPacketPayload.Type<UpdateDevicePayload> type() {
        return TYPE;
    }

    public static void handle(final UpdateDevicePayload payload, final IPayloadContext context) {
        context.enqueueWork(() -> {
            // For a server-bound payload the context player is the sender; the pattern also yields
            // the ServerPlayer needed for syncing below.
            if (!(context.player() instanceof ServerPlayer player)) {
                return;
            }

            InteractionHand hand = handFromOrdinal(payload.handOrdinal());
            // The client only names a hand; the stack is read fresh on the server, so an item
            // swapped in after the screen opened is checked again below.
            ItemStack stack = player.getItemInHand(hand);
            if (!XRayDeviceData.isUsableDevice(stack)) {
                return;
            }

            // An unknown operation id, for example 7, gives null and the packet is dropped.
            Operation operation = Operation.byId(payload.operationId());
            if (operation == null) {
                return;
            }

            switch (operation) {
                case ADD -> {
                    // A null result from normalization means the text is rejected and nothing is
                    // added, though the sync below still runs.
                    String normalized = XRayDeviceData.normalizeEntryText(payload.entryText());
                    if (normalized != null) {
                        XRayDeviceData.addEntry(stack, normalized);
                    }
                }
                // The index is passed to XRayDeviceData as received.
                case REMOVE -> XRayDeviceData.removeEntry(stack, payload.index());
                case TOGGLE_ENTRY -> XRayDeviceData.toggleEntry(stack, payload.index());
                case TOGGLE_DEVICE -> XRayDeviceData.toggleDeviceEnabled(stack);
                case TOGGLE_ORE_TAG -> XRayDeviceData.toggleOreTagEnabled(stack);
            }

            // Marking the inventory changed and broadcasting both the inventory menu and any open
            // container menu sends the edited stack back to the client, so the screen and tooltip
            // show it.
            player.getInventory().setChanged();
            player.inventoryMenu.broadcastChanges();
            player.containerMenu.broadcastChanges();
        });
    }

    private static InteractionHand handFromOrdinal(int ordinal) {
        InteractionHand[] hands = InteractionHand.values();
        if (ordinal < 0 || ordinal >= hands.length) {
            return InteractionHand.MAIN_HAND;
        }
        return hands[ordinal];
    }

    /**
     * Ids are set explicitly instead of taken from ordinal(), so reordering the constants does not
     * change the values sent.
     */
    private enum Operation {
        ADD(0),
        REMOVE(1),
        TOGGLE_ENTRY(2),
        TOGGLE_DEVICE(3),
        TOGGLE_ORE_TAG(4);

        private final int id;

        Operation(int id) {
            this.id = id;
        }

        /**
         * A linear scan over the five constants; an unmatched id returns null instead of throwing.
         */
        private static Operation byId(int id) {
            for (Operation operation : values()) {
                if (operation.id == id) {
                    return operation;
                }
            }
            return null;
        }
    }
}
