/*
 * Exercises XRayDeviceData directly on item stacks: id normalisation, the defaults of a new
 * device, the sixteen-entry limit, and the merge of every active device a player carries. The
 * merge test places devices through giveDevice and the inventory, so it reads client-side stacks.
 */
package com.calsalin.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calsalin.neoforge.common.item.ModItems;
import com.calsalin.neoforge.common.xray.XRayDeviceData;
import com.calsalin.neoforge.common.xray.XRayFilterEntry;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class XRayDeviceDataTest extends LoadedClient {

    @Test
    void idsGetTheDefaultNamespaceAndUnknownMalformedOrAirIdsAreRefused() {
        // Surrounding spaces are trimmed and a bare path gets the minecraft namespace, while an id
        // already in that form is kept as it is.
        assertEquals("minecraft:stone", XRayDeviceData.normalizeEntryText(" stone "));
        assertEquals("minecraft:iron_ore", XRayDeviceData.normalizeEntryText("minecraft:iron_ore"));
        // Each is refused for its own reason: null, empty or blank text, an unknown block, a block
        // in another namespace, upper case, an inner space, and air with or without the namespace.
        // The text itself is the failure message.
        for (String refused : Arrays.asList(null, "", " ", "nosuch", "calsalin:stone", "Minecraft:Stone", "stone ore", "air", "minecraft:air")) {
            assertNull(XRayDeviceData.normalizeEntryText(refused), refused);
        }
    }

    @Test
    void newDeviceReadsActiveOreTagOffEmptyAndReadingWritesNothing() {
        ItemStack stack = new ItemStack(ModItems.XRAY_DEVICE.get());
        assertTrue(XRayDeviceData.isDeviceEnabled(stack));
        assertFalse(XRayDeviceData.isOreTagEnabled(stack));
        assertTrue(XRayDeviceData.getEntries(stack).isEmpty());
        // No CUSTOM_DATA exists after the three reads, so the defaults come without writing to the
        // stack.
        assertNull(stack.getOrDefault(DataComponents.CUSTOM_DATA, null));
    }

    @Test
    void deviceHoldsSixteenEntriesJudgedByCanonicalId() {
        ItemStack stack = new ItemStack(ModItems.XRAY_DEVICE.get());
        assertTrue(XRayDeviceData.addEntry(stack, "stone"));
        // "stone" was stored as minecraft:stone, so the full form counts as a duplicate.
        assertFalse(XRayDeviceData.addEntry(stack, "minecraft:stone"));
        for (String id : registerTestBlocks(15)) {
            assertTrue(XRayDeviceData.addEntry(stack, id));
        }
        // 1 + 15 = 16 fills the device, so a further valid id is refused.
        assertFalse(XRayDeviceData.addEntry(stack, "iron_ore"));
        assertEquals(16, XRayDeviceData.getEntries(stack).size());
        // Index 16 is one past the last of 16 entries and -1 is below the first, so both are
        // rejected with false.
        assertFalse(XRayDeviceData.removeEntry(stack, 16));
        assertFalse(XRayDeviceData.toggleEntry(stack, -1));
    }

    @Test
    void inventoryMergeTakesEnabledEntriesOfActiveDevicesInMainInventoryAndOffhand() {
        ItemStack first = giveDevice(InteractionHand.MAIN_HAND, "stone", "iron_ore");
        // Entry 1, iron_ore, is disabled and must be left out of the merge.
        XRayDeviceData.toggleEntry(first, 1);
        ItemStack inactive = new ItemStack(ModItems.XRAY_DEVICE.get());
        XRayDeviceData.addEntry(inactive, "gold_ore");
        XRayDeviceData.toggleOreTagEnabled(inactive);
        // Slot 20 holds a device with gold_ore and the ore tag on but switched off, so neither of
        // these reaches the result.
        XRayDeviceData.toggleDeviceEnabled(inactive);
        mc.player.getInventory().items.set(20, inactive);
        giveDevice(InteractionHand.OFF_HAND, "diamond_ore", "stone");
        List<String> merged = XRayDeviceData.getEnabledEntriesInInventory(mc.player).stream().map(XRayFilterEntry::getFilterId).toList();
        // The main inventory comes before the off hand, and the off hand's stone is not repeated.
        assertEquals(List.of("minecraft:stone", "minecraft:diamond_ore"), merged);
        // Only the switched-off device had the ore tag on, so the inventory reports the tag as off
        // until the off-hand device turns it on.
        assertFalse(XRayDeviceData.isOreTagEnabledInInventory(mc.player));
        XRayDeviceData.toggleOreTagEnabled(mc.player.getItemInHand(InteractionHand.OFF_HAND));
        assertTrue(XRayDeviceData.isOreTagEnabledInInventory(mc.player));
        assertEquals(3, XRayDeviceData.getOreTagBlockCount());
    }
}
