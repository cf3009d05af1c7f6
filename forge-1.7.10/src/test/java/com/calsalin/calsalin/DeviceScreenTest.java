/*
 * Drives the device editing screen through simulated keys, clicks and wheel steps, then checks
 * both the strings the screen draws and the filter data on the held stack. Each test starts from
 * the base class's loaded client and joined world, puts an empty device in slot 0 and right-clicks
 * it to open the screen. The helpers do four jobs: type text followed by a chosen submit key,
 * render one frame to collect the drawn strings, return the held stack after asserting that the
 * server and client copies agree, and find a button by its id.
 */
package com.calsalin.calsalin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calsalin.calsalin.client.gui.GuiCalsaLinDevice;
import com.calsalin.calsalin.common.xray.XRayFilterData;

import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

class DeviceScreenTest extends LoadedClient {
    /**
     * These work out to 89 and 16, and every click position below is given as an offset from them.
     */
    private static final int LEFT = (427 - 248) / 2;
    private static final int TOP = (240 - 208) / 2;

    @BeforeEach
    void openScreen() {
        giveDevice(0);
        mc.rightClickHeldItem();
    }

    /**
     * Each character goes in with key code 0, and a carriage return carrying finalKey follows, so
     * the caller chooses which submit key ends the input, or passes 0 so that nothing is
     * submitted.
     */
    private void type(String text, int finalKey) {
        for (char c : text.toCharArray()) {
            mc.pressKey(c, 0);
        }
        mc.pressKey('\r', finalKey);
    }

    /**
     * The font renderer's record is cleared before rendering, so the returned list holds only this
     * frame's strings.
     */
    private List<String> drawn() {
        mc.fontRenderer.drawn.clear();
        mc.renderFrame(0F);
        return mc.fontRenderer.drawn;
    }

    /**
     * Asserting that the server and client held stacks are equal first means every data check here
     * also checks the sync.
     */
    private ItemStack held() {
        assertTrue(ItemStack.areItemStacksEqual(mc.serverPlayer.func_71045_bC(), mc.field_71439_g.func_71045_bC()));
        return mc.field_71439_g.func_71045_bC();
    }

    private GuiButton button(int id) {
        for (Object button : mc.field_71462_r.field_146292_n) {
            if (((GuiButton) button).field_146127_k == id) {
                return (GuiButton) button;
            }
        }
        // Returns null when no button carries the id.
        return null;
    }

    @Test
    void addingChecksTextCapacityAndDuplicates() {
        type("stone", Keyboard.KEY_RETURN);
        assertTrue(drawn().contains("Added minecraft:stone"));
        // Final key 0 does not submit, so the click at offset 170,30 is what adds the typed
        // wool@14.
        type("wool@14", 0);
        mc.clickMouse(LEFT + 170, TOP + 30, 0);
        assertTrue(drawn().contains("Added minecraft:wool@14"));
        type("nosuch", Keyboard.KEY_NUMPADENTER);
        assertTrue(drawn().contains("Unknown block ID or bad metadata"));
        // Six backspaces clear the six characters of nosuch, and STONE then normalizes to the
        // minecraft:stone already listed.
        for (int i = 0; i < 6; i++) {
            mc.pressKey('\b', Keyboard.KEY_BACK);
        }
        type("STONE", Keyboard.KEY_NUMPADENTER);
        assertTrue(drawn().contains("That filter is already on the list"));
        // Five backspaces clear a five-character leftover such as STONE; reaching 16 needs all
        // fourteen wool values 0 to 13 accepted beside stone and wool@14.
        for (int meta = 0; meta < 14; meta++) {
            for (int i = 0; i < 5; i++) {
                mc.pressKey('\b', Keyboard.KEY_BACK);
            }
            type("wool@" + meta, Keyboard.KEY_RETURN);
        }
        assertEquals(16, XRayFilterData.getEntries(held()).size());
        // A seventeenth valid id is refused with the capacity message, and the count stays at 16.
        type("iron_ore", Keyboard.KEY_RETURN);
        assertTrue(drawn().contains("The device holds at most 16 filters"));
        assertEquals(16, XRayFilterData.getEntries(held()).size());
    }

    @Test
    void buttonsToggleRemoveAndScrollTheRightEntry() {
        for (String id : new String[] { "stone", "iron_ore", "gold_ore", "diamond_ore", "wool@1", "wool@2", "wool@3", "wool@4" }) {
            type(id, Keyboard.KEY_RETURN);
        }
        assertFalse(button(3).field_146124_l);
        // The click at 150,80 toggles index 2, gold_ore, which ids then reports with the off
        // suffix.
        mc.clickMouse(LEFT + 150, TOP + 80, 0);
        assertEquals("minecraft:gold_ore off", ids(held()).get(2));
        assertTrue(drawn().contains("minecraft:gold_ore is now disabled"));

        // After the click at 214,84 and a wheel step of 120, the remove click at 194,80 hits index
        // 0, stone, which leaves iron_ore first.
        mc.clickMouse(LEFT + 214, TOP + 84, 0);
        mc.scrollWheel(120);
        assertFalse(button(2).field_146124_l);
        mc.clickMouse(LEFT + 194, TOP + 80, 0);
        assertEquals("minecraft:iron_ore", ids(held()).get(0));
        assertTrue(drawn().contains("Removed minecraft:stone"));
        // A wheel step of -120 moves the view so that the remove click at y offset 96 hits
        // diamond_ore, which leaves six entries.
        mc.scrollWheel(-120);
        mc.clickMouse(LEFT + 194, TOP + 96, 0);
        assertEquals(6, ids(held()).size());
        assertFalse(ids(held()).contains("minecraft:diamond_ore"));
        assertFalse(button(3).field_146124_l);

        // The click at 20,55 switches the whole device off, and both the status message and the
        // device label show it.
        mc.clickMouse(LEFT + 20, TOP + 55, 0);
        assertFalse(XRayFilterData.isDeviceEnabled(held()));
        List<String> shown = drawn();
        assertTrue(shown.contains("Device switched off") && shown.contains("Device: OFF"));
    }

    @Test
    void withoutADeviceTheScreenSaysSoAndCloses() {
        // Selecting the empty slot 1 leaves the screen open for one more frame, which draws the
        // notice; the next tick closes the screen.
        mc.field_71439_g.field_71071_by.currentItem = 1;
        assertTrue(drawn().contains("Hold an X-Ray device to edit it"));
        assertTrue(mc.field_71462_r instanceof GuiCalsaLinDevice);
        mc.runTick();
        assertNull(mc.field_71462_r);
    }
}
