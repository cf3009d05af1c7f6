/*
 * Drives the device's editing screen through a loaded client by clicking at offsets from its
 * corner, typing, pressing keys and scrolling, then checks the text drawn in the next frame and
 * the filters stored on the held stack. The helpers share the client from LoadedClient. open gives
 * the device and uses it over a parent screen, and shown renders one frame to collect its text.
 * held first asserts that the server and client stacks agree, so every check reads a synced state.
 * Filter rows start at TOP + 144 and are 16 apart, so TOP + 224 is the sixth visible row.
 */
package com.calsalin.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calsalin.neoforge.client.CalsaLinScreen;
import com.calsalin.neoforge.common.xray.XRayDeviceData;

import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class DeviceScreenTest extends LoadedClient {
    /**
     * (640 - 320) / 2 = 160 and (360 - 286) / 2 = 37 centre a 320 by 286 area in 640 by 360, so
     * LEFT + 20 is x 180 and TOP + 105 is y 142.
     */
    private static final int LEFT = (640 - 320) / 2;
    private static final int TOP = (360 - 286) / 2;
    /**
     * An empty anonymous subclass, so the tests can check by identity that the device screen comes
     * back to this one.
     */
    private final Screen parent = new Screen(Component.literal("parent")) {
    };

    private void open(InteractionHand hand, String... filters) {
        giveDevice(hand, filters);
        // The parent is made current before the use, so the device screen opened by the use has it
        // to return to, as the last test expects.
        mc.setScreen(parent);
        mc.useItem(hand);
    }

    private void type(String text, int enterKey) {
        text.chars().forEach(c -> mc.typeChar((char) c));
        // An enterKey of 0 types without submitting, which leaves the text for a later click.
        if (enterKey != 0) {
            mc.pressKey(enterKey, 0);
        }
    }

    private List<String> shown() {
        mc.renderFrame(0F);
        return mc.guiGraphics.drawnText;
    }

    /**
     * The assertion makes each read fail unless the server's change has already reached the
     * client.
     */
    private ItemStack held(InteractionHand hand) {
        assertTrue(ItemStack.matches(mc.serverPlayer.getItemInHand(hand), mc.player.getItemInHand(hand)));
        return mc.player.getItemInHand(hand);
    }

    private boolean arrowActive(String label) {
        // orElseThrow fails the test when no button has that label, instead of counting it as
        // inactive.
        return mc.screen.children.stream().filter(w -> w instanceof Button b && b.getMessage().getString().equals(label))
                .map(w -> ((Button) w).active).findFirst().orElseThrow();
    }

    @Test
    void addingChecksTextCapacityAndDuplicatesAndOreTagSwitches() {
        open(InteractionHand.OFF_HAND);
        assertTrue(shown().containsAll(List.of("No filters yet", "Ore tag: OFF (3 blocks)")));
        // The off-hand device starts empty with its ore tag off, and the click at 180, 142 turns
        // the tag on.
        mc.clickMouse(LEFT + 20, TOP + 105, 0);
        assertTrue(shown().containsAll(List.of("Only the ore tag is active", "Ore tag: ON (3 blocks)", "Ore tag on: 3 blocks")));
        // 257 submits the text, and a successful add clears the field, because iron_ore typed next
        // is added on its own.
        type("stone", 257);
        assertTrue(shown().contains("Added minecraft:stone"));
        type("iron_ore", 0);
        // iron_ore is typed without a key and added by the click at 390, 97 instead.
        mc.clickMouse(LEFT + 230, TOP + 60, 0);
        assertTrue(shown().contains("Added minecraft:iron_ore"));
        // 335 also submits. The refused nosuch stays in the field, so six presses of 259 remove
        // its six characters before the duplicate is typed.
        type("nosuch", 335);
        assertTrue(shown().contains("Unknown block ID"));
        for (int i = 0; i < 6; i++) {
            mc.pressKey(259, 0);
        }
        type("minecraft:stone", 257);
        assertTrue(shown().contains("That filter is already on the list"));
        // minecraft:stone also stays after its duplicate refusal, and fifteen presses empty its
        // fifteen characters.
        for (int i = 0; i < 15; i++) {
            mc.pressKey(259, 0);
        }
        // stone and iron_ore plus 15 new blocks make 17 attempts. The first 14 new ones fill the
        // device to 16, and the fifteenth is refused.
        registerTestBlocks(15).forEach(id -> type(id, 257));
        assertTrue(shown().contains("The device holds at most 16 filters"));
        assertEquals(16, XRayDeviceData.getEntries(held(InteractionHand.OFF_HAND)).size());
        // The click at 180, 117 switches the device off, and held shows that the server stack
        // changed too.
        mc.clickMouse(LEFT + 20, TOP + 80, 0);
        assertTrue(shown().containsAll(List.of("Device: OFF", "Device switched off")));
        assertFalse(XRayDeviceData.isDeviceEnabled(held(InteractionHand.OFF_HAND)));
    }

    @Test
    void rowButtonsArrowsAndWheelActOnTheRightEntry() {
        // Six filters plus two typed blocks make eight entries. Since v is inactive, the view sits
        // at the end of the list, with entries 2 to 7 visible.
        open(InteractionHand.MAIN_HAND, "stone", "iron_ore", "gold_ore", "diamond_ore", "torch", "light");
        registerTestBlocks(2).forEach(id -> type(id, 257));
        assertFalse(arrowActive("v"));
        // The first row at TOP + 144 holds gold_ore, entry 2, and x 390 toggles it off.
        mc.clickMouse(LEFT + 230, TOP + 144, 0);
        assertEquals("minecraft:gold_ore off", ids(held(InteractionHand.MAIN_HAND)).get(2));
        assertTrue(shown().contains("minecraft:gold_ore is now disabled"));
        // After the click at x 455 and one wheel step up, ^ is inactive and the first row holds
        // stone, which the click at x 432 then removes.
        mc.clickMouse(LEFT + 295, TOP + 145, 0);
        mc.scroll(1.0);
        assertFalse(arrowActive("^"));
        mc.clickMouse(LEFT + 272, TOP + 144, 0);
        assertTrue(shown().contains("Removed minecraft:stone"));
        // One step down leaves seven entries with gold_ore at the top, so the second row, TOP +
        // 160, holds diamond_ore, the entry that is missing from the list checked below.
        mc.scroll(-1.0);
        mc.clickMouse(LEFT + 272, TOP + 160, 0);
        assertEquals(List.of("minecraft:iron_ore", "minecraft:gold_ore off", "minecraft:torch", "minecraft:light", "test:block_0", "test:block_1"),
                ids(held(InteractionHand.MAIN_HAND)));
        // Six entries fit in the view, so no downward scroll remains.
        assertFalse(arrowActive("v"));
    }

    @Test
    void removalsAtTheEndOfAScrolledListStillShowTheLastSixFilters() {
        // 6 + 3 = 9 entries, with entries 3 to 8 in view. Each click at x 432 on the sixth row,
        // TOP + 224, removes the current last entry.
        open(InteractionHand.MAIN_HAND, "stone", "iron_ore", "gold_ore", "diamond_ore", "torch", "light");
        registerTestBlocks(3).forEach(id -> type(id, 257));
        mc.clickMouse(LEFT + 272, TOP + 224, 0);
        mc.clickMouse(LEFT + 272, TOP + 224, 0);
        List<String> ids = ids(held(InteractionHand.MAIN_HAND));
        assertEquals(7, ids.size());
        // Row texts have the form "namespace:path (...", so the regex picks them out of all drawn
        // text and the split keeps the id. After two removals seven entries remain, and the view
        // shows entries 1 to 6 rather than an empty last row.
        assertEquals(ids.subList(1, 7), shown().stream().filter(text -> text.matches("\\S+:\\S+ \\(.*")).map(text -> text.split(" ")[0]).toList());
        assertTrue(arrowActive("^"));
    }

    @Test
    void rowToggleOfAFilterThatASyncRemovedDoesNothing() {
        open(InteractionHand.MAIN_HAND, "stone", "iron_ore", "gold_ore");
        // The server removes entry 2, gold_ore, and broadcasts the change. The click on the third
        // row, TOP + 176, then finds no filter there, and the list stays as it was synced.
        XRayDeviceData.removeEntry(mc.serverPlayer.getItemInHand(InteractionHand.MAIN_HAND), 2);
        mc.serverPlayer.inventoryMenu.broadcastChanges();
        mc.clickMouse(LEFT + 230, TOP + 176, 0);
        assertEquals(List.of("minecraft:stone", "minecraft:iron_ore"), ids(held(InteractionHand.MAIN_HAND)));
    }

    @Test
    void screenShowsNoDeviceAndReturnsToItsParentOnceTheHandIsEmpty() {
        open(InteractionHand.MAIN_HAND);
        // Only the client's selected slot moves, to a slot without a device, and the server side
        // is left as it was.
        mc.player.getInventory().selected = 4;
        assertTrue(shown().contains("Hold an X-Ray device in this hand"));
        assertTrue(mc.screen instanceof CalsaLinScreen);
        // The screen stays open through the rendered frame and returns to the parent on the next
        // tick.
        mc.runTick();
        assertEquals(parent, mc.screen);
    }
}
