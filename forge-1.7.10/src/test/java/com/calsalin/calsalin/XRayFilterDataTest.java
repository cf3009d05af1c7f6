/*
 * Unit checks of XRayFilterData on device stacks. They cover text normalization, the limit of
 * sixteen distinct entries, index checks for remove and toggle, and block matching with and
 * without metadata. They also cover merging the enabled entries of every active device in the
 * player's inventory, and the display name. Only the merge test depends on the base class's synced
 * client inventory.
 */
package com.calsalin.calsalin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calsalin.calsalin.common.item.ModItems;
import com.calsalin.calsalin.common.xray.XRayFilterData;
import com.calsalin.calsalin.common.xray.XRayFilterEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;

import org.junit.jupiter.api.Test;

class XRayFilterDataTest extends LoadedClient {

    @Test
    void filterTextGetsTheNamespaceTheRegistrySpellingAndOptionalMetadata() {
        // Normalization trims the text, lowercases it, adds the minecraft namespace and drops
        // spaces around @. Metadata is accepted from 0 to 15.
        assertEquals("minecraft:stone", XRayFilterData.normalizeEntryText(" stone "));
        assertEquals("minecraft:stone", XRayFilterData.normalizeEntryText("MineCraft:STONE"));
        assertEquals("minecraft:wool@14", XRayFilterData.normalizeEntryText("wool @ 14"));
        assertEquals("minecraft:wool@0", XRayFilterData.normalizeEntryText("wool@0"));
        assertEquals("minecraft:wool@15", XRayFilterData.normalizeEntryText("wool@15"));
        // Each of these returns null: missing or blank text, a name the registry lacks, a bare or
        // non-numeric metadata, a value outside 0 to 15 and a second @.
        for (String refused : new String[] { null, "", "  ", "nosuch", "mod:ore", "@", "wool@", "wool@x", "wool@16", "wool@-1",
                "wool@1@2" }) {
            assertNull(XRayFilterData.normalizeEntryText(refused), refused);
        }
    }

    @Test
    void newDeviceIsActiveAndEmptyAndHoldsSixteenDistinctFilters() {
        ItemStack stack = new ItemStack(ModItems.xrayDevice);
        assertTrue(XRayFilterData.isDeviceEnabled(stack));
        assertTrue(XRayFilterData.getEntries(stack).isEmpty());
        // stone and stone@1 are distinct filters, but minecraft:stone normalizes to the same id as
        // stone and is refused.
        assertTrue(XRayFilterData.addEntry(stack, "stone"));
        assertTrue(XRayFilterData.addEntry(stack, "stone@1"));
        assertFalse(XRayFilterData.addEntry(stack, "minecraft:stone"));
        assertFalse(XRayFilterData.addEntry(stack, "nosuch"));
        // Fourteen wool entries bring the count to 16, so wool@14 is refused for capacity.
        for (int meta = 0; meta < 14; meta++) {
            assertTrue(XRayFilterData.addEntry(stack, "wool@" + meta));
        }
        assertFalse(XRayFilterData.addEntry(stack, "wool@14"));
        assertEquals(16, XRayFilterData.getEntries(stack).size());
    }

    @Test
    void removeAndToggleRefuseABadIndex() {
        ItemStack stack = new ItemStack(ModItems.xrayDevice);
        XRayFilterData.addEntry(stack, "stone");
        XRayFilterData.addEntry(stack, "iron_ore");
        // Index 2 is one past the end of a two-entry list and -1 is negative; both calls return
        // false and change nothing.
        assertFalse(XRayFilterData.toggleEntry(stack, 2));
        assertFalse(XRayFilterData.removeEntry(stack, -1));
        assertTrue(XRayFilterData.toggleEntry(stack, 1));
        assertTrue(XRayFilterData.removeEntry(stack, 0));
        assertEquals(Arrays.asList("minecraft:iron_ore off"), ids(stack));
    }

    @Test
    void entryWithoutMetadataMatchesAnyMetadata() {
        // An entry built without metadata matches any metadata of its block, and one with metadata
        // matches only that value.
        assertTrue(XRayFilterData.matchesEntry(block("wool"), 5, new XRayFilterEntry("minecraft:wool", true)));
        assertTrue(XRayFilterData.matchesEntry(block("wool"), 14, new XRayFilterEntry("minecraft:wool", 14, true)));
        assertFalse(XRayFilterData.matchesEntry(block("wool"), 5, new XRayFilterEntry("minecraft:wool", 14, true)));
        assertFalse(XRayFilterData.matchesEntry(block("stone"), 0, new XRayFilterEntry("minecraft:wool", true)));
    }

    @Test
    void inventoryMergeTakesEnabledEntriesOfActiveDevicesInFirstOrder() {
        // Slot 0 is active with wool@14 disabled, slot 1 is a device switched off, and slot 5
        // repeats iron_ore and stone. The merge keeps first occurrences in slot order, which gives
        // stone, iron_ore, diamond_ore.
        giveDevice(0, "stone", "wool@14", "iron_ore");
        XRayFilterData.toggleEntry(mc.field_71439_g.field_71071_by.field_70462_a[0], 1);
        XRayFilterData.toggleDeviceEnabled(giveDevice(1, "gold_ore"));
        giveDevice(5, "diamond_ore", "iron_ore", "stone");
        List<String> merged = new ArrayList<String>();
        for (XRayFilterEntry entry : XRayFilterData.getEnabledEntriesInInventory(mc.field_71439_g)) {
            merged.add(entry.getFilterId());
        }
        assertEquals(Arrays.asList("minecraft:stone", "minecraft:iron_ore", "minecraft:diamond_ore"), merged);
    }

    @Test
    void displayNameIsTheIdWithTheBlockName() {
        // The display name is the id followed by the block's localized name in parentheses.
        assertEquals("minecraft:wool@14 (Wool)", XRayFilterData.getDisplayName(new XRayFilterEntry("minecraft:wool", 14, true)));
        assertEquals("minecraft:iron_ore (Iron Ore)", XRayFilterData.getDisplayName(new XRayFilterEntry("minecraft:iron_ore", true)));
    }
}
