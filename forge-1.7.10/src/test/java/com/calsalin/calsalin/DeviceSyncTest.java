/*
 * Sends PacketUpdateDevice messages over the mod channel and checks their effect on the server
 * player's stack in slot 0. The first test runs add, toggle, remove and device-toggle messages in
 * turn, then confirms the client copy ends equal to the server's. The second test feeds a message
 * with an unrecognised action. It then sends messages while the player holds a plain block, and
 * expects every stack to stay as it was.
 */
package com.calsalin.calsalin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calsalin.calsalin.common.network.ModNetwork;
import com.calsalin.calsalin.common.network.PacketUpdateDevice;
import com.calsalin.calsalin.common.xray.XRayFilterData;

import cpw.mods.fml.common.network.ByteBufUtils;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Arrays;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.junit.jupiter.api.Test;

class DeviceSyncTest extends LoadedClient {

    /**
     * Reads slot 0 directly from the inventory array, which is where giveDevice(0) put the device.
     */
    private ItemStack server() {
        return mc.serverPlayer.field_71071_by.field_70462_a[0];
    }

    private ItemStack client() {
        return mc.field_71439_g.field_71071_by.field_70462_a[0];
    }

    @Test
    void eachUpdateChangesTheSendersHeldStackAndSyncsItToTheClient() {
        giveDevice(0);
        ModNetwork.CHANNEL.sendToServer(PacketUpdateDevice.addEntry("stone"));
        ModNetwork.CHANNEL.sendToServer(PacketUpdateDevice.addEntry("wool@14"));
        ModNetwork.CHANNEL.sendToServer(PacketUpdateDevice.addEntry("iron_ore"));
        assertEquals(Arrays.asList("minecraft:stone", "minecraft:wool@14", "minecraft:iron_ore"), ids(server()));
        // Indices apply to the list as each message arrives: toggling index 1 flips wool@14, then
        // removing index 0 drops stone, which leaves wool@14 off and iron_ore.
        ModNetwork.CHANNEL.sendToServer(PacketUpdateDevice.toggleEntry(1));
        ModNetwork.CHANNEL.sendToServer(PacketUpdateDevice.removeEntry(0));
        assertEquals(Arrays.asList("minecraft:wool@14 off", "minecraft:iron_ore"), ids(server()));
        ModNetwork.CHANNEL.sendToServer(PacketUpdateDevice.toggleDevice());
        assertFalse(XRayFilterData.isDeviceEnabled(server()));
        // The stacks being equal shows the server's changes reached the client.
        assertTrue(ItemStack.areItemStacksEqual(server(), client()));
    }

    @Test
    void unknownActionsAndHeldItemsThatAreNoDeviceChangeNothing() {
        giveDevice(0, "stone");
        ItemStack before = server().copy();
        PacketUpdateDevice unknown = new PacketUpdateDevice();
        // The message is decoded from raw bytes: an int 7, an int 0 and the text gold_ore. The
        // test expects 7 to match no action, so the server stack must stay equal to the copy taken
        // before.
        ByteBuf buf = Unpooled.buffer().writeInt(7).writeInt(0);
        ByteBufUtils.writeUTF8String(buf, "gold_ore");
        unknown.fromBytes(buf);
        ModNetwork.CHANNEL.sendToServer(unknown);
        assertTrue(ItemStack.areItemStacksEqual(before, server()));

        // Slot 1 gets a plain stone item and becomes the selected slot, so the next messages
        // target a stack that is no device. That stack must still carry no NBT tag afterwards.
        mc.serverPlayer.field_71071_by.field_70462_a[1] = new ItemStack(Item.func_150898_a(block("stone")));
        mc.serverPlayer.field_71071_by.currentItem = 1;
        ModNetwork.CHANNEL.sendToServer(PacketUpdateDevice.toggleDevice());
        ModNetwork.CHANNEL.sendToServer(PacketUpdateDevice.removeEntry(0));
        assertTrue(ItemStack.areItemStacksEqual(before, server()));
        assertFalse(mc.serverPlayer.field_71071_by.field_70462_a[1].func_77942_o());
    }
}
