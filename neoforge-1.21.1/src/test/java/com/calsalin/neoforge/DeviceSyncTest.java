/*
 * Sends each kind of UpdateDevicePayload from the client and checks the server player's stack
 * through the server helper, which also asserts that the client copy already matches. Assertions
 * follow the sends at once, so they rely on each payload being handled and broadcast before
 * sendToServer returns.
 */
package com.calsalin.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calsalin.neoforge.common.network.UpdateDevicePayload;
import com.calsalin.neoforge.common.xray.XRayDeviceData;

import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;

class DeviceSyncTest extends LoadedClient {

    private ItemStack server(InteractionHand hand) {
        ItemStack stack = mc.serverPlayer.getItemInHand(hand);
        assertTrue(ItemStack.matches(stack, mc.player.getItemInHand(hand)));
        return stack;
    }

    @Test
    void eachUpdateChangesThatHandsStackAndBroadcastsIt() {
        giveDevice(InteractionHand.OFF_HAND);
        PacketDistributor.sendToServer(UpdateDevicePayload.add(InteractionHand.OFF_HAND, "stone"));
        PacketDistributor.sendToServer(UpdateDevicePayload.add(InteractionHand.OFF_HAND, "iron_ore"));
        PacketDistributor.sendToServer(UpdateDevicePayload.add(InteractionHand.OFF_HAND, "gold_ore"));
        // Three adds give stone, iron_ore and gold_ore. Toggling index 1 disables iron_ore, and
        // removing index 0 then drops stone, which leaves iron_ore off followed by gold_ore.
        PacketDistributor.sendToServer(UpdateDevicePayload.toggleEntry(InteractionHand.OFF_HAND, 1));
        PacketDistributor.sendToServer(UpdateDevicePayload.remove(InteractionHand.OFF_HAND, 0));
        assertEquals(List.of("minecraft:iron_ore off", "minecraft:gold_ore"), ids(server(InteractionHand.OFF_HAND)));
        // A new device is on with its ore tag off, so one toggle of each flips both.
        PacketDistributor.sendToServer(UpdateDevicePayload.toggleDevice(InteractionHand.OFF_HAND));
        PacketDistributor.sendToServer(UpdateDevicePayload.toggleOreTag(InteractionHand.OFF_HAND));
        assertFalse(XRayDeviceData.isDeviceEnabled(server(InteractionHand.OFF_HAND)));
        assertTrue(XRayDeviceData.isOreTagEnabled(server(InteractionHand.OFF_HAND)));
    }

    @Test
    void refusedTextUnknownOperationsAndEmptyHandsChangeNothing() {
        giveDevice(InteractionHand.MAIN_HAND, "stone");
        // The copy keeps the starting state fixed for the comparison after the sends.
        ItemStack before = server(InteractionHand.MAIN_HAND).copy();
        // A refused id, the payload built from 9, and a device toggle for the empty off hand must
        // all leave both hands as they were.
        PacketDistributor.sendToServer(UpdateDevicePayload.add(InteractionHand.MAIN_HAND, "nosuch"));
        PacketDistributor.sendToServer(new UpdateDevicePayload(9, 0, 0, "iron_ore"));
        PacketDistributor.sendToServer(UpdateDevicePayload.toggleDevice(InteractionHand.OFF_HAND));
        assertTrue(ItemStack.matches(before, server(InteractionHand.MAIN_HAND)));
        assertTrue(server(InteractionHand.OFF_HAND).isEmpty());

        // With 0 first and "iron_ore" as its text, this payload adds to the main hand even with 7
        // and -1 in its other two fields.
        PacketDistributor.sendToServer(new UpdateDevicePayload(0, 7, -1, "iron_ore"));
        assertEquals(List.of("minecraft:stone", "minecraft:iron_ore"), ids(server(InteractionHand.MAIN_HAND)));
    }
}
