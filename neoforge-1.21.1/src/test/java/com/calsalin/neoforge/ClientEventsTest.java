/*
 * Tests the NeoForge client side of the device in three parts. The first is the scan of loaded
 * blocks around the player. The second is the render pass, which uploads a backplate and a sprite
 * layer and queues line boxes far to near. The third is the tooltip id line with its copy key or
 * mouse button. Tests place blocks in the client level, give a device in a hand and tick; frame
 * then renders one frame and collects the line boxes from the buffer source, while BufferUploader
 * keeps its own record of uploads.
 */
package com.calsalin.neoforge;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calsalin.neoforge.client.CalsaLinClientModEvents;
import com.calsalin.neoforge.common.xray.XRayDeviceData;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class ClientEventsTest extends LoadedClient {

    private void place(int x, int y, int z, Block block) {
        mc.level.setBlockAndUpdate(new BlockPos(x, y, z), block.defaultBlockState());
    }

    /** The outlined line boxes of one frame, far to near, with the frame's uploads recorded in BufferUploader. */
    private List<AABB> frame() {
        // Both records are cleared first, so the results hold only this frame.
        BufferUploader.DRAWN.clear();
        mc.renderBuffers().bufferSource().drawn.clear();
        mc.renderFrame(0F);
        List<AABB> boxes = new ArrayList<>();
        for (BufferBuilder buffer : mc.renderBuffers().bufferSource().drawn) {
            buffer.lineBoxes.forEach(box -> boxes.add(box.box()));
        }
        return boxes;
    }

    private static double[] corners(AABB box) {
        return new double[] { box.minX(), box.minY(), box.minZ(), box.maxX(), box.maxY(), box.maxZ() };
    }

    private Set<String> highlighted() {
        Vec3 camera = mc.player.position();
        Set<String> found = new TreeSet<>();
        for (AABB box : frame()) {
            // Boxes are camera-relative, so the growth of 0.003 and the player position are added
            // back, with 1.62 more for y. For example, block 3,60,3 seen from y 64 has a minimum y
            // of -5.623, which rounds back to 60.
            found.add(Math.round(box.minX() + 0.003 + camera.x) + "," + Math.round(box.minY() + 0.003 + camera.y + 1.62) + ","
                    + Math.round(box.minZ() + 0.003 + camera.z));
        }
        return found;
    }

    @Test
    void scanFindsEntriesAndOresInRangeAndRescansOnTimeOrMove() {
        // Only 3,60,3 and 4,112,4 match at first. 4,113,4 lies just past the vertical reach,
        // -25,64,0 is too far away, and 20,64,-20 sits in chunk 1,-2, which is marked unloaded.
        // Iron ore and stone are not listed.
        place(3, 60, 3, Blocks.DIAMOND_ORE);
        place(4, 112, 4, Blocks.DIAMOND_ORE);
        place(4, 113, 4, Blocks.DIAMOND_ORE);
        place(-25, 64, 0, Blocks.DIAMOND_ORE);
        place(20, 64, -20, Blocks.DIAMOND_ORE);
        mc.level.setChunkLoaded(1, -2, false);
        place(2, 64, 2, Blocks.IRON_ORE);
        place(1, 64, 1, Blocks.STONE);
        ItemStack device = giveDevice(InteractionHand.OFF_HAND, "diamond_ore");
        mc.runTick();
        assertEquals(Set.of("3,60,3", "4,112,4"), highlighted());

        // Turning on the ore tag changes nothing until a rescan, so the count stays 2 after one
        // tick. Moving the player forces a rescan that adds the iron ore at 2,64,2.
        XRayDeviceData.toggleOreTagEnabled(device);
        mc.runTick();
        assertEquals(2, highlighted().size());
        mc.player.setPos(2.5, 64, 0.5);
        mc.runTick();
        assertTrue(highlighted().contains("2,64,2"));
        // Gold ore placed without moving appears after 20 ticks through the timed rescan, while
        // stone at 1,64,1 stays out.
        place(0, 70, 0, Blocks.GOLD_ORE);
        for (int i = 0; i < 20; i++) {
            mc.runTick();
        }
        assertEquals(Set.of("0,70,0", "2,64,2", "3,60,3", "4,112,4"), highlighted());

        XRayDeviceData.toggleDeviceEnabled(device);
        mc.runTick();
        assertTrue(highlighted().isEmpty());
    }

    @Test
    void scanKeepsThe512NearestBlocks() {
        // A 25 by 25 layer of 625 stones exceeds 512, so the nearest are kept: the centre and
        // 10,60,0 stay, and the corner 12,60,12 is dropped.
        for (int x = -12; x <= 12; x++) {
            for (int z = -12; z <= 12; z++) {
                place(x, 60, z, Blocks.STONE);
            }
        }
        giveDevice(InteractionHand.MAIN_HAND, "stone");
        mc.runTick();
        Set<String> kept = highlighted();
        assertEquals(512, kept.size());
        assertTrue(kept.contains("0,60,0") && kept.contains("10,60,0"));
        assertFalse(kept.contains("12,60,12"));
    }

    @Test
    void renderDrawsBackplateSpriteAndOutlineFarToNearAtTheParticleStageOnly() {
        // The iron ore becomes air after the scan, so only the torch and the light block are
        // drawn, with 48 backplate vertices and 48 sprite vertices between them.
        place(2, 64, 3, Blocks.TORCH);
        place(1, 64, -2, Blocks.LIGHT);
        place(0, 64, 5, Blocks.IRON_ORE);
        ItemStack device = giveDevice(InteractionHand.MAIN_HAND, "torch", "light", "iron_ore");
        mc.runTick();
        place(0, 64, 5, Blocks.AIR);
        List<AABB> boxes = frame();

        assertEquals(2, BufferUploader.DRAWN.size());
        BufferBuilder backplate = BufferUploader.DRAWN.get(0).mesh().buffer();
        BufferBuilder sprites = BufferUploader.DRAWN.get(1).mesh().buffer();
        // The backplate is uploaded first with position_color, and the sprites second with
        // position_tex_color.
        assertEquals("position_color", BufferUploader.DRAWN.get(0).shader().name());
        assertEquals("position_tex_color", BufferUploader.DRAWN.get(1).shader().name());
        assertEquals(48, backplate.vertices.size());
        assertEquals(48, sprites.vertices.size());
        // The first vertex belongs to the farther block, the torch at 2,64,3. Its x is 2 minus the
        // camera x of 0.5 minus a 0.035 margin, and its y is 64 minus the eye height of 65.62
        // minus the same margin.
        assertArrayEquals(new int[] { 28, 168, 220, 20 }, backplate.vertices.get(0).color);
        assertEquals(2 - 0.5 - 0.035, backplate.vertices.get(0).x, 1e-6);
        assertEquals(64 - 65.62 - 0.035, backplate.vertices.get(0).y, 1e-6);
        assertEquals(2 / 16F, sprites.vertices.get(0).u, 1e-6);
        // The first box is the torch's shape grown by 0.003 and the second the light block's full
        // cube, which confirms far-to-near order; the removed ore gives no box.
        assertArrayEquals(corners(new AABB(1.872, -1.623, 2.872, 2.128, -0.992, 3.128)), corners(boxes.get(0)), 1e-9);
        assertArrayEquals(corners(new AABB(0.497, -1.623, -2.503, 1.503, -0.617, -1.497)), corners(boxes.get(1)), 1e-9);
        assertEquals(2, boxes.size());

        // With the device off, the next tick leaves nothing to outline and nothing to upload.
        XRayDeviceData.toggleDeviceEnabled(device);
        mc.runTick();
        assertTrue(frame().isEmpty());
        assertTrue(BufferUploader.DRAWN.isEmpty());
    }

    @Test
    void copyKeyOrMouseButtonCopiesARecentHoverOnTheSameScreen() {
        List<String> reached = new ArrayList<>();
        // The screen records every key and click that reaches it, so the test can tell which
        // presses the copy binding consumed.
        Screen screen = new Screen(Component.literal("inventory")) {
            @Override
            public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
                return reached.add("key");
            }

            @Override
            public boolean mouseClicked(double mouseX, double mouseY, int button) {
                return reached.add("mouse");
            }
        };
        // Outside a screen the tooltip has no id line; with the screen open, the id is the last
        // line.
        List<Component> outside = Screen.getTooltipFromItem(mc, new ItemStack(Blocks.STONE.asItem()));
        assertEquals(List.of("Stone"), outside.stream().map(Component::getString).toList());
        mc.setScreen(screen);
        List<Component> lines = Screen.getTooltipFromItem(mc, new ItemStack(Blocks.STONE.asItem()));
        assertEquals("ID: minecraft:stone", lines.get(lines.size() - 1).getString());
        // Pressing key 334, the binding's key, copies the hovered id and shows the confirmation on
        // the action bar.
        mc.pressKey(334, 0);
        assertEquals("minecraft:stone", mc.keyboardHandler.getClipboard());
        assertEquals("Copied minecraft:stone to the clipboard", mc.player.actionBar.getString());

        // After rebinding to mouse button 3, a click copies the device id, and reached stays empty
        // because the consumed key and click never reached the screen.
        CalsaLinClientModEvents.COPY_HOVERED_ID.setKey(InputConstants.Type.MOUSE, 3);
        lines = Screen.getTooltipFromItem(mc, giveDevice(InteractionHand.MAIN_HAND));
        assertEquals("ID: calsalin:xray_device", lines.get(lines.size() - 1).getString());
        mc.clickMouse(0, 0, 3);
        assertEquals("calsalin:xray_device", mc.keyboardHandler.getClipboard());
        assertTrue(reached.isEmpty());
        CalsaLinClientModEvents.COPY_HOVERED_ID.setKey(InputConstants.Type.KEYSYM, 334);

        // Two presses must not copy: one after a hover five ticks old, and one after a hover made
        // before the screen was closed and reopened. Both fall through to the screen, so the
        // clipboard keeps the device id and reached records two keys.
        Screen.getTooltipFromItem(mc, new ItemStack(Blocks.GOLD_ORE.asItem()));
        for (int i = 0; i < 5; i++) {
            mc.runTick();
        }
        mc.pressKey(334, 0);
        Screen.getTooltipFromItem(mc, new ItemStack(Blocks.GOLD_ORE.asItem()));
        mc.setScreen(null);
        mc.setScreen(screen);
        mc.pressKey(334, 0);
        assertEquals("calsalin:xray_device", mc.keyboardHandler.getClipboard());
        assertEquals(List.of("key", "key"), reached);
    }
}
