/*
 * Checks what the mod sets up at load and how the device behaves in use. A run of Main.main is
 * captured to read the loader's report lines, and then the registries are inspected. Both hands
 * are used to open the device screen, and the tooltip is read in two states. It shares the client
 * and helpers of LoadedClient, whose world is already joined when Main.main runs here.
 */
package com.calsalin.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calsalin.neoforge.client.CalsaLinClientEvents;
import com.calsalin.neoforge.client.CalsaLinClientModEvents;
import com.calsalin.neoforge.client.CalsaLinScreen;
import com.calsalin.neoforge.common.item.ItemXRayDevice;
import com.calsalin.neoforge.common.item.ModItems;
import com.calsalin.neoforge.common.xray.XRayDeviceData;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class ModLoadingTest extends LoadedClient {

    @Test
    void loaderRegistersItemTabPayloadsKeyAndHandlers() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The original streams are kept so the finally block can put them back even when main
        // throws. Otherwise later output would keep going into the buffer.
        PrintStream console = System.out;
        PrintStream errors = System.err;
        // Both streams write to one buffer, so an expected line is found whether it was printed as
        // output or as an error.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        System.setErr(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            Main.main(new String[0]);
        } finally {
            System.setOut(console);
            System.setErr(errors);
        }
        assertTrue(BuiltInRegistries.ITEM.get(ResourceLocation.parse("calsalin:xray_device")) instanceof ItemXRayDevice);
        // 1 matches the stacksTo(1) in the item's properties.
        assertEquals(1, ModItems.XRAY_DEVICE.get().getDefaultMaxStackSize());
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.parse("calsalin:calsalin"));
        // tabsBefore must hold only the tools tab, which puts the mod's tab after it.
        assertEquals(List.of(CreativeModeTabs.TOOLS_AND_UTILITIES), tab.tabsBefore);
        assertTrue(tab.getIconItem().is(ModItems.XRAY_DEVICE.get()));
        assertEquals(1, tab.getDisplayItems().size());
        for (String line : new String[] { "CalsaLinNeoForgeMod - Block X-Ray NeoForge 1.21.1 geladen.",
                "Creative tab: calsalin:calsalin \"Block X-Ray\" after [minecraft:tools_and_utilities], icon calsalin:xray_device, contents: calsalin:xray_device",
                "Payload: calsalin:open_device_screen (protocol 1) to the client", "Payload: calsalin:update_device (protocol 1) to the server",
                "Key mapping: key.calsalin.copy_hovered_id = KEYSYM 334 in key.categories.calsalin",
                "Event handler on the mod bus: " + CalsaLinClientModEvents.class.getName(),
                "Event handler on the game bus: " + CalsaLinClientEvents.class.getName() }) {
            // The expected line is also the failure message, so a failure names the report that is
            // missing.
            assertTrue(out.toString(StandardCharsets.UTF_8).contains(line), line);
        }
    }

    @Test
    void usingTheDeviceOpensItsScreenForThatHandOnTheServersRequest() {
        for (InteractionHand hand : InteractionHand.values()) {
            giveDevice(hand);
            Screen parent = new Screen(Component.literal("parent")) {
            };
            mc.setScreen(parent);
            // The main hand uses the device in the air and the off hand uses it on the block at 1,
            // 63, 1, and both must give SUCCESS and then CONSUME.
            List<InteractionResult> results = hand == InteractionHand.MAIN_HAND ? mc.useItem(hand) : mc.useItemOn(hand, new BlockPos(1, 63, 1));
            assertEquals(List.of(InteractionResult.SUCCESS, InteractionResult.CONSUME), results);
            assertTrue(mc.screen instanceof CalsaLinScreen);
            mc.renderFrame(0F);
            assertTrue(mc.guiGraphics.drawnText.contains("No filters yet"), hand.name());
            // 256 must close the device screen and restore the parent set above.
            mc.pressKey(256, 0);
            assertEquals(parent, mc.screen);
            // Empties slot 0 on the server before the next hand is tried.
            mc.serverPlayer.getInventory().items.set(0, ItemStack.EMPTY);
        }
        // With no screen open, calling use and useOn directly still returns SUCCESS but leaves
        // mc.screen null, so the screen does not come from these calls themselves.
        mc.setScreen(null);
        assertEquals(InteractionResult.SUCCESS, ModItems.XRAY_DEVICE.get().use(mc.level, mc.player, InteractionHand.OFF_HAND).getResult());
        assertEquals(InteractionResult.SUCCESS, ModItems.XRAY_DEVICE.get().useOn(
                new net.minecraft.world.item.context.UseOnContext(mc.player, InteractionHand.OFF_HAND, new BlockPos(0, 0, 0))));
        assertNull(mc.screen);
    }

    @Test
    void deviceTooltipShowsCountsStateOreTagDimensionAndHint() {
        // The tooltip is read from the client copy that giveDevice returns, and the calls below
        // change that copy directly.
        ItemStack stack = giveDevice(InteractionHand.MAIN_HAND, "stone", "iron_ore");
        // Disabling entry 0, stone, gives the count line "1 of 2 filters enabled".
        XRayDeviceData.toggleEntry(stack, 0);
        assertEquals(List.of("X-Ray Device", "1 of 2 filters enabled", "Active", "Works in the current dimension", "Use to edit the filters"),
                Screen.getTooltipFromItem(mc, stack).stream().map(Component::getString).toList());
        // Switching the device off and the ore tag on turns the state line into "Inactive" and
        // puts the ore tag line with its block count at index 3. Index 4 must then not be a second
        // ore line.
        XRayDeviceData.toggleDeviceEnabled(stack);
        XRayDeviceData.toggleOreTagEnabled(stack);
        List<Component> lines = Screen.getTooltipFromItem(mc, stack);
        assertEquals("Inactive", lines.get(2).getString());
        assertEquals("Ore tag on (3 blocks)", lines.get(3).getString());
        assertFalse(lines.get(4).getString().startsWith("Ore"));
    }
}
