/*
 * Exercises the client scan and outline rendering for held devices, and the id line and copy key
 * for item tooltips. Tests place blocks in the client world, give a device and tick so a scan
 * runs. They then render a frame and read which outlines the Tessellator recorded, and highlighted
 * turns each outline back into block coordinates. The copy tests render tooltips on a screen,
 * press the key or a mouse button, and read the clipboard and the chat. The after-each hook
 * releases the key and the mouse button so no test starts with them held.
 */
package com.calsalin.calsalin;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calsalin.calsalin.client.input.ModKeyBindings;
import com.calsalin.calsalin.common.xray.XRayFilterData;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

class XRayClientEventsTest extends LoadedClient {

    @AfterEach
    void releaseInput() {
        Keyboard.setKeyDown(Keyboard.KEY_ADD, false);
        Mouse.setButtonDown(3, false);
    }

    /** The blocks outlined in a frame, read back from each outline's first corner. */
    private Set<String> highlighted() {
        // The record is cleared first so that only this frame's shapes are read.
        Tessellator.field_78398_a.drawn.clear();
        mc.renderFrame(0F);
        Set<String> blocks = new LinkedHashSet<String>();
        List<Tessellator.Shape> shapes = Tessellator.field_78398_a.drawn;
        // Each block yields three shapes, so only every third shape's first vertex is read.
        // Vertices are relative to the player's last-tick position, so that position is added back
        // together with the 0.003 box growth before rounding; for example, a corner x of 2.997
        // with the player at x 0 rounds to 3.
        for (int i = 0; i < shapes.size(); i += 3) {
            double[] corner = shapes.get(i).vertices().get(0);
            blocks.add(Math.round(corner[0] + mc.field_71439_g.field_70142_S + 0.003) + ","
                    + Math.round(corner[1] + mc.field_71439_g.field_70137_T + 0.003) + ","
                    + Math.round(corner[2] + mc.field_71439_g.field_70136_U + 0.003));
        }
        return blocks;
    }

    @Test
    void scanFindsMatchingLoadedBlocksInRangeAndRescansOnTimeOrMove() {
        World world = mc.field_71441_e;
        // Only 3,60,3 and 4,128,4 should show. Wool metadata 5 is not wool@14, y 129 is expected
        // outside the scan while 128 is inside, -25,64,0 is out of range, and -20,64,20 lies in
        // chunk -2,1, which is marked unloaded.
        world.setBlock(3, 60, 3, block("diamond_ore"), 0);
        world.setBlock(4, 128, 4, block("wool"), 14);
        world.setBlock(5, 60, 5, block("wool"), 5);
        world.setBlock(-25, 64, 0, block("diamond_ore"), 0);
        world.setBlock(4, 129, 4, block("wool"), 14);
        world.setBlock(-20, 64, 20, block("diamond_ore"), 0);
        world.setChunkLoaded(-2, 1, false);
        giveDevice(2, "diamond_ore", "wool@14", "iron_ore");
        mc.runTick();
        assertEquals(new LinkedHashSet<String>(Arrays.asList("3,60,3", "4,128,4")), highlighted());

        // The new iron ore is not seen on the very next tick. Moving the player 2 blocks in x
        // forces a rescan that finds it, and a second ore placed without moving only appears after
        // 20 further ticks, through the timed rescan.
        world.setBlock(0, 70, 0, block("iron_ore"), 0);
        mc.runTick();
        assertEquals(2, highlighted().size());
        mc.field_71439_g.field_70165_t += 2;
        mc.runTick();
        assertEquals(3, highlighted().size());
        world.setBlock(0, 71, 0, block("iron_ore"), 0);
        for (int i = 0; i < 20; i++) {
            mc.runTick();
        }
        assertEquals(4, highlighted().size());

        // Turning the device off empties the highlight on the next tick.
        XRayFilterData.toggleDeviceEnabled(mc.field_71439_g.field_71071_by.field_70462_a[2]);
        mc.runTick();
        assertTrue(highlighted().isEmpty());
    }

    @Test
    void scanKeepsAtMost512Blocks() {
        // This lays 24 by 25 stones, 600 in all, which exceeds the cap, so exactly 512 are kept.
        for (int x = -12; x < 12; x++) {
            for (int z = -12; z < 13; z++) {
                mc.field_71441_e.setBlock(x, 10, z, block("stone"), 0);
            }
        }
        giveDevice(0, "stone");
        mc.runTick();
        assertEquals(512, highlighted().size());
    }

    @Test
    void renderOutlinesEachHighlightedBlockAroundItsGrownBoxAtTheInterpolatedView() {
        // Both blocks are scanned, then the ore becomes air, so only the torch is outlined, as two
        // line strips and one eight-vertex line set.
        mc.field_71441_e.setBlock(2, 64, 3, block("redstone_torch"), 0);
        mc.field_71441_e.setBlock(1, 64, 1, block("iron_ore"), 0);
        giveDevice(0, "redstone_torch", "iron_ore");
        mc.runTick();
        mc.field_71441_e.setBlock(1, 64, 1, block("air"), 0);
        // The last-tick x is set to 0 and the frame is rendered at partial tick 0.5, so the
        // expected corners include the interpolated view offset.
        mc.field_71439_g.field_70142_S = 0.0;
        Tessellator.field_78398_a.drawn.clear();
        mc.renderFrame(0.5F);

        List<Tessellator.Shape> shapes = Tessellator.field_78398_a.drawn;
        assertEquals(3, shapes.size());
        assertEquals(GL11.GL_LINE_STRIP, shapes.get(0).mode());
        assertEquals(GL11.GL_LINE_STRIP, shapes.get(1).mode());
        assertEquals(GL11.GL_LINES, shapes.get(2).mode());
        assertEquals(8, shapes.get(2).vertices().size());
        // minX is the torch box's lower x of 2.4, less the 0.003 growth and a view offset of 0.25;
        // minZ subtracts 0.5 in the same way.
        double minX = 2.4 - 0.003 - 0.25;
        double minZ = 3.4 - 0.003 - 0.5;
        assertArrayEquals(new double[] { minX, -0.003, minZ }, shapes.get(0).vertices().get(0), 1e-9);
        // Vertex 2 of the second strip sits 0.206 above the minimum in x and z, the box width 0.2
        // plus twice the 0.003 growth, and at height 0.603.
        assertArrayEquals(new double[] { minX + 0.206, 0.603, minZ + 0.206 }, shapes.get(1).vertices().get(2), 1e-9);
        // Vertex 4 returns to the starting x, which closes the strip's loop.
        assertEquals(shapes.get(0).vertices().get(0)[0], shapes.get(0).vertices().get(4)[0]);
    }

    @Test
    void tooltipShowsTheRegistryIdWithMetadataForSubtypes() {
        // Tooltips on an open screen end with the id in dark gray, and a subtype such as wool adds
        // its metadata both to the id and as its own line.
        mc.func_147108_a(new GuiScreen());
        List<String> wool = mc.field_71462_r.renderToolTip(new ItemStack(Item.func_150898_a(block("wool")), 1, 14));
        assertEquals(Arrays.asList("Wool", "\u00a78ID: minecraft:wool@14", "\u00a78Meta: 14"), wool);
        List<String> device = mc.field_71462_r.renderToolTip(giveDevice(0));
        assertEquals("\u00a78ID: calsalin:xrayDevice", device.get(device.size() - 1));
    }

    @Test
    void copyKeyCopiesARecentHoverOnTheSameScreenOnce() {
        GuiScreen screen = new GuiScreen();
        mc.func_147108_a(screen);
        screen.renderToolTip(new ItemStack(Item.func_150898_a(block("stone"))));
        // Holding the key on a tick right after a hover on the same screen copies the id and posts
        // a green chat confirmation.
        Keyboard.setKeyDown(Keyboard.KEY_ADD, true);
        mc.runTick();
        assertEquals("minecraft:stone", GuiScreen.func_146277_j());
        assertEquals("\u00a7aCopied minecraft:stone to the clipboard", mc.field_71439_g.chatMessages.get(0).getUnformattedText());

        // With the key still held, a new hover followed by a tick copies nothing new, so one press
        // copies only once.
        screen.renderToolTip(new ItemStack(Item.func_150898_a(block("iron_ore"))));
        mc.runTick();
        assertEquals("minecraft:stone", GuiScreen.func_146277_j());

        Keyboard.setKeyDown(Keyboard.KEY_ADD, false);
        // This rebinds the action to mouse button 3, using the convention of button minus 100. The
        // tick with everything released lets the next button press count as a new press.
        ModKeyBindings.copyHoveredId.setKeyCode(3 - 100);
        mc.runTick();
        Mouse.setButtonDown(3, true);
        mc.runTick();
        assertEquals("minecraft:iron_ore", GuiScreen.func_146277_j());
        ModKeyBindings.copyHoveredId.setKeyCode(Keyboard.KEY_ADD);
    }

    @Test
    void copyKeyIgnoresOldHoversOtherScreensAndNoScreen() {
        // Three cases must not copy: a hover four ticks old, a hover made on the previous screen,
        // and a hover with no screen open. None of them may post a chat message.
        mc.func_147108_a(new GuiScreen());
        mc.field_71462_r.renderToolTip(new ItemStack(Item.func_150898_a(block("gold_ore"))));
        for (int i = 0; i < 4; i++) {
            mc.runTick();
        }
        Keyboard.setKeyDown(Keyboard.KEY_ADD, true);
        mc.runTick();

        Keyboard.setKeyDown(Keyboard.KEY_ADD, false);
        mc.field_71462_r.renderToolTip(new ItemStack(Item.func_150898_a(block("gold_ore"))));
        mc.func_147108_a(new GuiScreen());
        mc.runTick();
        Keyboard.setKeyDown(Keyboard.KEY_ADD, true);
        mc.runTick();

        Keyboard.setKeyDown(Keyboard.KEY_ADD, false);
        mc.field_71462_r.renderToolTip(new ItemStack(Item.func_150898_a(block("gold_ore"))));
        mc.func_147108_a(null);
        Keyboard.setKeyDown(Keyboard.KEY_ADD, true);
        mc.runTick();
        assertTrue(mc.field_71439_g.chatMessages.isEmpty());
    }
}
