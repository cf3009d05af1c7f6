/*
 * Outlines matching blocks around the player and copies a hovered item's registry id. The register
 * method puts one shared instance on both event buses. At each client tick end, the handler first
 * checks for a fresh copy-key press. Then, while the player carries enabled filter entries, it
 * rescans a box around the player into highlightedBlocks when enough time or movement calls for
 * it. The render event draws that list through walls. Tooltip events record the id last hovered,
 * the screen it was on and the tick it was seen, and the copy step checks that record when the key
 * goes down.
 */
package com.calsalin.calsalin.client.render;

import com.calsalin.calsalin.client.input.ModKeyBindings;
import com.calsalin.calsalin.common.xray.XRayFilterData;
import com.calsalin.calsalin.common.xray.XRayFilterEntry;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.MathHelper;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class XRayClientEvents {

    /**
     * Shared by both event buses, so the tick, render and tooltip handlers all read and write the
     * same fields.
     */
    private static final XRayClientEvents INSTANCE = new XRayClientEvents();
    /**
     * A copy only goes through if the tooltip was seen at most this many client ticks before the
     * key press, so an item the cursor has since left is not copied.
     */
    private static final int COPY_TOOLTIP_TIMEOUT_TICKS = 4;
    /**
     * Scan box half-sizes. Twenty-four blocks each way on x and z gives 49 columns per axis, and
     * 64 up and down is clamped to heights 0 to 255 in scanWorld.
     */
    private static final int SCAN_RADIUS_XZ = 24;
    private static final int SCAN_RADIUS_Y = 64;
    /**
     * A rescan happens after 20 counted ticks, or sooner once the player is at least 2 blocks
     * (squared distance 4.0) from the last scan point.
     */
    private static final int RESCAN_INTERVAL_TICKS = 20;
    private static final double RESCAN_DISTANCE_SQ = 4.0D;
    /**
     * Upper bound on stored matches, which keeps scan and per-frame draw cost bounded when many
     * blocks match.
     */
    private static final int MAX_HIGHLIGHTED_BLOCKS = 512;

    /**
     * Block positions found by the last scan, drawn every frame until the next scan or
     * clearHighlights replaces them.
     */
    private final List<ChunkCoordinates> highlightedBlocks = new ArrayList<ChunkCoordinates>();

    /**
     * Position of the last scan. NaN means no scan since the last clear, which shouldRescan treats
     * as a reason to scan at once.
     */
    private double lastScanX = Double.NaN;
    private double lastScanY = Double.NaN;
    private double lastScanZ = Double.NaN;
    private int ticksSinceScan;
    /**
     * Counts every client tick end, even without a world, and is the clock used for tooltip
     * freshness.
     */
    private int clientTicks;
    private String lastHoveredRegistryId;
    private GuiScreen lastHoveredScreen;
    /**
     * Starts far below zero so the freshness check in handleClipboardCopy fails before any tooltip
     * has been seen.
     */
    private int lastHoveredTick = -100;
    /**
     * Key state from the previous tick, so a held key copies only once per press.
     */
    private boolean copyKeyWasDown;

    public static void register() {
        MinecraftForge.EVENT_BUS.register(INSTANCE);
        FMLCommonHandler.instance().bus().register(INSTANCE);
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Handled only in the END phase so the work runs once per tick, not twice.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.func_71410_x();
        clientTicks++;
        // Clipboard handling runs before the world check, so copying also works on screens shown
        // without a world.
        handleClipboardCopy(mc);

        // Without mc.field_71441_e or mc.field_71439_g the old positions are meaningless, so they
        // are dropped and the scan position reset.
        if (mc.field_71441_e == null || mc.field_71439_g == null) {
            clearHighlights();
            return;
        }

        // Highlight blocks from enabled X-Ray filters stored in inventory.
        List<XRayFilterEntry> activeEntries = XRayFilterData.getEnabledEntriesInInventory(mc.field_71439_g);
        // With no active entries the list is emptied, and the NaN reset makes a scan run as soon
        // as an entry becomes active again.
        if (activeEntries.isEmpty()) {
            clearHighlights();
            return;
        }

        // The counter only advances while entries are active; clearHighlights resets it otherwise.
        ticksSinceScan++;
        if (!shouldRescan(mc.field_71439_g)) return;
        scanWorld(mc.field_71441_e, mc.field_71439_g, activeEntries);
    }

    @SubscribeEvent
    public void onRenderWorldLast(RenderWorldLastEvent event) {
        // Skips all GL state changes when there is nothing to draw.
        if (highlightedBlocks.isEmpty()) return;

        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71441_e == null || mc.field_71439_g == null) return;

        // Interpolates between the previous and current player position by partialTicks to match
        // this frame's camera; for example 100 and 101 with partialTicks 0.25 give 100.25.
        double interpX = mc.field_71439_g.field_70142_S
            + (mc.field_71439_g.field_70165_t - mc.field_71439_g.field_70142_S) * event.partialTicks;
        double interpY = mc.field_71439_g.field_70137_T
            + (mc.field_71439_g.field_70163_u - mc.field_71439_g.field_70137_T) * event.partialTicks;
        double interpZ = mc.field_71439_g.field_70136_U
            + (mc.field_71439_g.field_70161_v - mc.field_71439_g.field_70136_U) * event.partialTicks;

        // Saves enable, depth, line and color state for the glPopAttrib at the end. Depth test and
        // depth writes are off so outlines show through other blocks, drawn as blended translucent
        // light-blue 2-pixel lines.
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_DEPTH_BUFFER_BIT | GL11.GL_LINE_BIT | GL11.GL_CURRENT_BIT);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_DEPTH_TEST);
        GL11.glDepthMask(false);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glLineWidth(2.0F);
        GL11.glColor4f(0.35F, 0.86F, 1.0F, 0.90F);

        for (ChunkCoordinates coords : highlightedBlocks) {
            // The block is read again at draw time, so a position that is now null or
            // Blocks.field_150350_a since the scan is skipped instead of drawn stale.
            Block block = mc.field_71441_e.func_147439_a(coords.field_71574_a, coords.field_71572_b, coords.field_71573_c);
            if (block == null || block == Blocks.field_150350_a) continue;

            AxisAlignedBB bb = block.func_149633_g(
                mc.field_71441_e,
                coords.field_71574_a,
                coords.field_71572_b,
                coords.field_71573_c);
            // A null box from func_149633_g falls back to the full unit cube at that position.
            if (bb == null) {
                bb = AxisAlignedBB.func_72330_a(coords.field_71574_a, coords.field_71572_b, coords.field_71573_c,
                    coords.field_71574_a + 1, coords.field_71572_b + 1, coords.field_71573_c + 1);
            } else {
                // Builds a fresh box from the six bounds, so the following func_72314_b and
                // func_72317_d calls act on this copy rather than on the object the block
                // returned.
                bb = AxisAlignedBB.func_72330_a(
                    bb.field_72340_a,
                    bb.field_72338_b,
                    bb.field_72339_c,
                    bb.field_72336_d,
                    bb.field_72337_e,
                    bb.field_72334_f);
            }

            // Grows the box by 0.003 on each side so lines do not sit exactly on block faces, then
            // shifts it by the interpolated player position. A block spanning x 10 to 11 with
            // interpX 8.5 ends up at 1.497 to 2.503.
            bb = bb
                .func_72314_b(0.003D, 0.003D, 0.003D)
                .func_72317_d(-interpX, -interpY, -interpZ);
            XRayRenderUtil.drawOutlinedBoundingBox(bb);
        }

        // Depth writes are turned back on explicitly before the pop restores the rest.
        GL11.glDepthMask(true);
        GL11.glPopAttrib();
    }

    @SubscribeEvent
    public void onItemTooltip(ItemTooltipEvent event) {
        if (event.itemStack == null || event.itemStack.func_77973_b() == null) return;

        // Any item that yields a registry id gets the id line and updates the hover record. Stacks
        // for which func_77981_g is true also get a metadata line.
        String filterText = getClipboardFilterText(event.itemStack);
        if (filterText == null || filterText.isEmpty()) return;

        // handleClipboardCopy checks this hover record on the next key press, and every tooltip
        // shown overwrites it.
        lastHoveredRegistryId = filterText;
        lastHoveredScreen = Minecraft.func_71410_x().field_71462_r;
        lastHoveredTick = clientTicks;
        event.toolTip.add(EnumChatFormatting.DARK_GRAY
            + StatCollector.func_74837_a(
                "tooltip.calsalin.registry_id",
                filterText));
        if (event.itemStack.func_77981_g()) {
            event.toolTip.add(EnumChatFormatting.DARK_GRAY
                + StatCollector.func_74837_a(
                    "tooltip.calsalin.meta",
                    event.itemStack.func_77960_j()));
        }
    }

    /**
     * Copies only on the tick the key goes down, and only while a screen is open. It needs a
     * recorded id, the same screen as when hovered, and a hover at most 4 ticks old. Hovered at
     * tick 50, a press at tick 54 copies but one at tick 55 does not.
     */
    private void handleClipboardCopy(Minecraft mc) {
        if (mc == null) return;
        if (mc.field_71462_r == null) {
            // Closing every screen forgets the hover screen and key state, so the next press on a
            // new screen starts fresh.
            lastHoveredScreen = null;
            copyKeyWasDown = false;
            return;
        }
        boolean copyKeyDown = isCopyKeyDown();
        if (!copyKeyDown) {
            copyKeyWasDown = false;
            return;
        }
        if (copyKeyWasDown) return;
        // Marked as held before the remaining checks, so a press that fails them cannot copy later
        // while the key stays down.
        copyKeyWasDown = true;
        if (lastHoveredRegistryId == null) return;
        if (lastHoveredScreen != mc.field_71462_r) return;
        if (clientTicks - lastHoveredTick > COPY_TOOLTIP_TIMEOUT_TICKS) return;
        // Passes the id to GuiScreen.func_146275_d and, when a player exists, posts a green chat
        // confirmation.
        GuiScreen.func_146275_d(lastHoveredRegistryId);
        if (mc.field_71439_g != null) {
            mc.field_71439_g.func_146105_b(
                new ChatComponentText(EnumChatFormatting.GREEN + StatCollector.func_74837_a(
                    "chat.calsalin.copied_id",
                    lastHoveredRegistryId)));
        }
    }

    /**
     * Uses the block registry name when the item maps to a block other than Blocks.field_150350_a,
     * otherwise the item registry name, and returns null if neither yields text. When func_77981_g
     * is true the metadata is appended after '@', so 'a:b' with metadata 3 becomes 'a:b@3'.
     */
    private String getClipboardFilterText(ItemStack stack) {
        if (stack == null || stack.func_77973_b() == null) return null;
        Item item = stack.func_77973_b();
        String registryId = null;

        Block block = Block.func_149634_a(item);
        if (block != null && block != Blocks.field_150350_a) {
            registryId = Block.field_149771_c.func_148750_c(block);
        }
        if (registryId == null || registryId.isEmpty()) {
            registryId = Item.field_150901_e.func_148750_c(item);
        }
        if (registryId == null || registryId.isEmpty()) return null;
        if (stack.func_77981_g()) {
            registryId = registryId + "@" + stack.func_77960_j();
        }
        return registryId;
    }

    private boolean isCopyKeyDown() {
        // Binding codes below zero are mouse buttons offset by 100, so -100 maps to button 0 and
        // -99 to button 1. A code of Keyboard.KEY_NONE never counts as pressed.
        int keyCode = ModKeyBindings.copyHoveredId.func_151463_i();
        if (keyCode < 0) {
            int mouseButton = keyCode + 100;
            return mouseButton >= 0 && Mouse.isButtonDown(mouseButton);
        }
        return keyCode != Keyboard.KEY_NONE && Keyboard.isKeyDown(keyCode);
    }

    /**
     * Rescans when the interval has passed, when no scan has run since the last clear, or when the
     * player has moved at least 2 blocks. Moving exactly 2 blocks along one axis gives 4.0 and
     * triggers it.
     */
    private boolean shouldRescan(EntityPlayer player) {
        if (ticksSinceScan >= RESCAN_INTERVAL_TICKS) return true;
        if (Double.isNaN(lastScanX)) return true;
        double dx = player.field_70165_t - lastScanX;
        double dy = player.field_70163_u - lastScanY;
        double dz = player.field_70161_v - lastScanZ;
        return dx * dx + dy * dy + dz * dz >= RESCAN_DISTANCE_SQ;
    }

    /**
     * Scan time and position are recorded before the loops, so an early return at the cap still
     * counts as a completed scan.
     */
    private void scanWorld(World world, EntityPlayer player, List<XRayFilterEntry> activeEntries) {
        highlightedBlocks.clear();
        ticksSinceScan = 0;
        lastScanX = player.field_70165_t;
        lastScanY = player.field_70163_u;
        lastScanZ = player.field_70161_v;

        // The player's position as integer block coordinates from MathHelper.func_76128_c; the box
        // spans these plus and minus the radii.
        int playerX = MathHelper.func_76128_c(player.field_70165_t);
        int playerY = MathHelper.func_76128_c(player.field_70163_u);
        int playerZ = MathHelper.func_76128_c(player.field_70161_v);

        int minX = playerX - SCAN_RADIUS_XZ;
        int maxX = playerX + SCAN_RADIUS_XZ;
        // Y limits are clamped to 0 through 255: at playerY 10 the range is 0 to 74 instead of -54
        // to 74.
        int minY = Math.max(0, playerY - SCAN_RADIUS_Y);
        int maxY = Math.min(255, playerY + SCAN_RADIUS_Y);
        int minZ = playerZ - SCAN_RADIUS_XZ;
        int maxZ = playerZ + SCAN_RADIUS_XZ;

        // Visits x, then z, then y, covering at most 49 by 49 by 129 positions per scan.
        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                for (int y = minY; y <= maxY; y++) {
                    // Positions for which world.func_72899_e is false are skipped before block and
                    // metadata are read.
                    if (!world.func_72899_e(x, y, z)) continue;
                    Block block = world.func_147439_a(x, y, z);
                    int metadata = world.func_72805_g(x, y, z);
                    if (!matchesAnyEntry(block, metadata, activeEntries)) continue;
                    highlightedBlocks.add(new ChunkCoordinates(x, y, z));

                    // Stops at 512 matches, so when more exist, those later in x, z, y order are
                    // left out.
                    if (highlightedBlocks.size() >= MAX_HIGHLIGHTED_BLOCKS) return;
                }
            }
        }
    }

    private boolean matchesAnyEntry(Block block, int metadata, List<XRayFilterEntry> activeEntries) {
        // Returns true on the first entry that XRayFilterData.matchesEntry accepts; an empty list
        // never matches.
        for (XRayFilterEntry entry : activeEntries) {
            if (XRayFilterData.matchesEntry(block, metadata, entry)) return true;
        }
        return false;
    }

    /**
     * Resetting the scan position to NaN forces a scan as soon as entries are active again.
     */
    private void clearHighlights() {
        highlightedBlocks.clear();
        ticksSinceScan = 0;
        lastScanX = Double.NaN;
        lastScanY = Double.NaN;
        lastScanZ = Double.NaN;
    }
}
