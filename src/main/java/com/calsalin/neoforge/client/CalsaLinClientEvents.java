/*
 * Drives a client-side block highlighter. Each client tick reads the enabled filter entries and
 * the ore switch from the player's inventory. It rescans a box around the player once 20 ticks
 * have passed or the player has moved 2 blocks, and keeps up to 512 of the nearest matches in
 * HIGHLIGHTED_BLOCKS. Each frame the render handler sorts that shared list from far to near and
 * draws a tinted backplate, a textured inner cube and an outline for each position that is still
 * not air. Separately, tooltips record the hovered registry id, screen and tick, and the copy key
 * or mouse button copies that id if pressed within 4 ticks on the same screen.
 */
package com.calsalin.neoforge.client;

import com.calsalin.neoforge.CalsaLinConstants;
import com.calsalin.neoforge.CalsaLinNeoForgeMod;
import com.calsalin.neoforge.common.xray.XRayDeviceData;
import com.calsalin.neoforge.common.xray.XRayFilterEntry;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

// Diese Klasse ist die clientseitige Datenlogik fuer CalsaLin zur Laufzeit.
// Sie scannt die Welt regelmaessig und hebt bestimmte Bloecke ohne Server hervor.
@EventBusSubscriber(modid = CalsaLinNeoForgeMod.MOD_ID, value = Dist.CLIENT)
public final class CalsaLinClientEvents {
    /**
     * Fallback outline used when a block's shape is empty, since an empty shape has no bounds to
     * take.
     */
    private static final AABB FULL_BLOCK_AABB = new AABB(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);
    /**
     * Written only by scanWorld and clearHighlights and read by the render handler; holds at most
     * MAX_HIGHLIGHTED_BLOCKS positions, nearest to the player at scan time first.
     */
    private static final List<BlockPos> HIGHLIGHTED_BLOCKS = new ArrayList<>();

    /**
     * Player position at the last scan; NaN means no scan since the last clear, which makes
     * shouldRescan return true at once.
     */
    private static double lastScanX = Double.NaN;
    private static double lastScanY = Double.NaN;
    private static double lastScanZ = Double.NaN;
    /**
     * Ticks since the last scan or clear, compared with SCAN_INTERVAL_TICKS.
     */
    private static int ticksSinceScan;
    /**
     * Counts every client tick, even without a level, and is the clock for the 4-tick copy window.
     */
    private static int clientTicks;
    /**
     * Id, screen and tick of the most recent tooltip that produced an id; copyLastHoveredId needs
     * all three to still fit the current press.
     */
    private static String lastHoveredFilterText;
    private static Screen lastHoveredScreen;
    /**
     * Starts at -100 so a press at tick 0 is already 100 ticks stale and fails the 4-tick check.
     */
    private static int lastHoveredTick = -100;

    private CalsaLinClientEvents() {
    }

    // Jeder Client-Tick rescannt bei Bedarf, sobald der Spieler sich bewegt hat oder lange genug wartet.
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        clientTicks++;
        // Leaving a world drops all hits and resets the scan origin, so the next world begins with
        // an immediate scan.
        if (minecraft.level == null || minecraft.player == null) {
            clearHighlights();
            return;
        }

        // Read again on every tick: an emptied filter set clears the hits at once, but changed
        // entries only take effect at the next scan.
        List<XRayFilterEntry> enabledEntries = XRayDeviceData.getEnabledEntriesInInventory(minecraft.player);
        boolean oreTagEnabled = XRayDeviceData.isOreTagEnabledInInventory(minecraft.player);

        // Ohne aktive Regeln bleibt der X-Ray ganz ruhig und zeigt nichts an.
        if (enabledEntries.isEmpty() && !oreTagEnabled) {
            clearHighlights();
            return;
        }

        // Counted before the check, so with an interval of 20 the 20th tick after a scan triggers
        // the next one.
        ticksSinceScan++;
        if (!shouldRescan(minecraft.player.position())) {
            return;
        }

        scanWorld(minecraft.level, minecraft.player.position(), enabledEntries, oreTagEnabled);
    }

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.screen == null || minecraft.player == null || event.getItemStack().isEmpty()) {
            return;
        }

        // Block items resolve to the block id and other items to the item id.
        String filterText = getClipboardFilterText(event.getItemStack());
        if (filterText == null || filterText.isEmpty()) {
            return;
        }

        lastHoveredFilterText = filterText;
        lastHoveredScreen = minecraft.screen;
        lastHoveredTick = clientTicks;
        // Shows the id in the tooltip so the user sees what the copy key would put on the
        // clipboard.
        event.getToolTip().add(Component.translatable("tooltip.calsalin.registry_id", filterText));
    }

    @SubscribeEvent
    public static void onScreenKeyPressed(ScreenEvent.KeyPressed.Pre event) {
        // Checks the rebindable mapping, so only the bound key (Numpad-Plus by default) reaches
        // the copy step.
        if (!CalsaLinClientModEvents.COPY_HOVERED_ID.matches(event.getKeyCode(), event.getScanCode())) {
            return;
        }

        // Cancelling only after a successful copy lets the key reach the screen normally when
        // nothing was hovered recently.
        if (copyLastHoveredId(event.getScreen())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onScreenMousePressed(ScreenEvent.MouseButtonPressed.Pre event) {
        // Same path as the key handler, for a mapping bound to a mouse button.
        if (!CalsaLinClientModEvents.COPY_HOVERED_ID.matchesMouse(event.getButton())) {
            return;
        }

        if (copyLastHoveredId(event.getScreen())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onScreenClosing(ScreenEvent.Closing event) {
        // Dropping the closed screen means a later press cannot match it in copyLastHoveredId,
        // even though the id text is still stored.
        if (event.getScreen() == lastHoveredScreen) {
            lastHoveredScreen = null;
        }
    }

    // Gerenderte Overlay-Boxen, damit der Nutzer seine X-Ray-Treffer sieht.
    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        // Only the after-particles stage draws; other stages and an empty hit list return at once.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_PARTICLES || HIGHLIGHTED_BLOCKS.isEmpty()) {
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.level == null || minecraft.player == null) {
            return;
        }

        Vec3 cameraPos = event.getCamera().getPosition();
        // Far-to-near order lets each translucent cube blend over the ones behind it.
        List<BlockPos> renderTargets = getSortedRenderTargets(cameraPos);
        renderTexturedOverlay(minecraft, event, cameraPos, renderTargets);
        // Outlines come after the cubes, so the lines are drawn over them.
        renderOutlines(minecraft, event, cameraPos, renderTargets);
    }

    private static void renderTexturedOverlay(Minecraft minecraft, RenderLevelStageEvent event, Vec3 cameraPos, List<BlockPos> renderTargets) {
        BlockRenderDispatcher dispatcher = minecraft.getBlockRenderer();
        Tesselator tesselator = Tesselator.getInstance();

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.enableCull();
        // With depth testing and depth writes off, the cubes show through terrain and do not hide
        // one another; culling keeps only faces turned toward the camera.
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);

        // Erst ein farbiges Backplate zeichnen, damit Treffer auch schon aus Distanz ins Auge fallen.
        RenderSystem.setShader(GameRenderer::getPositionColorShader);
        BufferBuilder backplateBuilder = tesselator.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_COLOR);
        for (BlockPos pos : renderTargets) {
            BlockState state = minecraft.level.getBlockState(pos);
            // The list can be up to one scan interval old, so blocks mined since then are skipped
            // here and in the other two loops.
            if (state.isAir()) {
                continue;
            }

            event.getPoseStack().pushPose();
            // Moves the origin to the block corner relative to the camera, so each cube is built
            // in local 0..1 coordinates.
            event.getPoseStack().translate(pos.getX() - cameraPos.x, pos.getY() - cameraPos.y, pos.getZ() - cameraPos.z);
            // Slightly larger than the block (-0.035 to 1.035) so the backplate encloses it;
            // colour 28, 168, 220 at alpha 20 of 255, about 8 percent opacity.
            renderColorCube(event.getPoseStack().last(), backplateBuilder, -0.035F, 1.035F, 28, 168, 220, 20);
            event.getPoseStack().popPose();
        }

        // build() yields null when no vertex was added, for example when every target has turned
        // to air, so the draw is skipped then.
        MeshData backplateMesh = backplateBuilder.build();
        if (backplateMesh != null) {
            BufferUploader.drawWithShader(backplateMesh);
        }

        // Darueber kommen texturierte Quads, damit der Block selbst erkennbar bleibt.
        RenderSystem.setShader(GameRenderer::getPositionTexColorShader);
        // Particle sprites live in the block atlas, so binding it at slot 0 makes their u/v values
        // address the right texture.
        RenderSystem.setShaderTexture(0, InventoryMenu.BLOCK_ATLAS);
        BufferBuilder spriteBuilder = tesselator.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_TEX_COLOR);
        for (BlockPos pos : renderTargets) {
            BlockState state = minecraft.level.getBlockState(pos);
            if (state.isAir()) {
                continue;
            }

            BakedModel model = dispatcher.getBlockModel(state);
            // The model's particle sprite serves as the one texture for all six faces.
            TextureAtlasSprite sprite = model.getParticleIcon();
            event.getPoseStack().pushPose();
            event.getPoseStack().translate(pos.getX() - cameraPos.x, pos.getY() - cameraPos.y, pos.getZ() - cameraPos.z);
            // Inset to 0.03..0.97 so the textured cube sits inside the real block faces and inside
            // the backplate.
            renderTexturedCube(event.getPoseStack().last(), spriteBuilder, sprite, 0.03F, 0.97F);
            event.getPoseStack().popPose();
        }

        MeshData spriteMesh = spriteBuilder.build();
        if (spriteMesh != null) {
            BufferUploader.drawWithShader(spriteMesh);
        }

        // Reverses the depth and blend changes made at the start of this method.
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
    }

    private static void renderOutlines(Minecraft minecraft, RenderLevelStageEvent event, Vec3 cameraPos, List<BlockPos> renderTargets) {
        MultiBufferSource.BufferSource bufferSource = minecraft.renderBuffers().bufferSource();
        for (BlockPos pos : renderTargets) {
            BlockState state = minecraft.level.getBlockState(pos);
            if (state.isAir()) {
                continue;
            }

            // Follows the block's outline shape, so a slab gets a half-height box, for example.
            AABB box = getRenderBox(minecraft.level, pos, state);
            box = box.move(
                    pos.getX() - cameraPos.x,
                    pos.getY() - cameraPos.y,
                    pos.getZ() - cameraPos.z
            ).inflate(0.003D);

            // Light blue at 0.35, 0.86, 1.0 with alpha 0.72, close in hue to the backplate.
            LevelRenderer.renderLineBox(
                    event.getPoseStack(),
                    bufferSource.getBuffer(RenderType.lines()),
                    box,
                    0.35F,
                    0.86F,
                    1.0F,
                    0.72F
            );
        }
        // Flushes all collected line vertices in one draw.
        bufferSource.endBatch(RenderType.lines());
    }

    /**
     * Emits six quads, one per face of the axis-aligned cube from min to max on each axis, all in
     * one colour.
     */
    private static void renderColorCube(PoseStack.Pose pose, BufferBuilder builder, float min, float max, int red, int green, int blue, int alpha) {
        addColorQuad(builder, pose, min, min, min, min, max, min, max, max, min, max, min, min, red, green, blue, alpha);
        addColorQuad(builder, pose, min, min, max, max, min, max, max, max, max, min, max, max, red, green, blue, alpha);
        addColorQuad(builder, pose, min, min, max, min, max, max, min, max, min, min, min, min, red, green, blue, alpha);
        addColorQuad(builder, pose, max, min, min, max, max, min, max, max, max, max, min, max, red, green, blue, alpha);
        addColorQuad(builder, pose, min, min, min, max, min, min, max, min, max, min, min, max, red, green, blue, alpha);
        addColorQuad(builder, pose, min, max, max, max, max, max, max, max, min, min, max, min, red, green, blue, alpha);
    }

    /**
     * Same six faces as renderColorCube, each stretched over the full u0..u1, v0..v1 area of the
     * sprite.
     */
    private static void renderTexturedCube(PoseStack.Pose pose, BufferBuilder builder, TextureAtlasSprite sprite, float min, float max) {
        float u0 = sprite.getU0();
        float u1 = sprite.getU1();
        float v0 = sprite.getV0();
        float v1 = sprite.getV1();

        addTexturedQuad(builder, pose, min, min, min, min, max, min, max, max, min, max, min, min, u0, u1, v0, v1);
        addTexturedQuad(builder, pose, min, min, max, max, min, max, max, max, max, min, max, max, u0, u1, v0, v1);
        addTexturedQuad(builder, pose, min, min, max, min, max, max, min, max, min, min, min, min, u0, u1, v0, v1);
        addTexturedQuad(builder, pose, max, min, min, max, max, min, max, max, max, max, min, max, u0, u1, v0, v1);
        addTexturedQuad(builder, pose, min, min, min, max, min, min, max, min, max, min, min, max, u0, u1, v0, v1);
        addTexturedQuad(builder, pose, min, max, max, max, max, max, max, max, min, min, max, min, u0, u1, v0, v1);
    }

    private static void addColorQuad(
            BufferBuilder builder,
            PoseStack.Pose pose,
            float x1,
            float y1,
            float z1,
            float x2,
            float y2,
            float z2,
            float x3,
            float y3,
            float z3,
            float x4,
            float y4,
            float z4,
            int red,
            int green,
            int blue,
            int alpha
    ) {
        addColorVertex(builder, pose, x1, y1, z1, red, green, blue, alpha);
        addColorVertex(builder, pose, x2, y2, z2, red, green, blue, alpha);
        addColorVertex(builder, pose, x3, y3, z3, red, green, blue, alpha);
        addColorVertex(builder, pose, x4, y4, z4, red, green, blue, alpha);
    }

    private static void addTexturedQuad(
            BufferBuilder builder,
            PoseStack.Pose pose,
            float x1,
            float y1,
            float z1,
            float x2,
            float y2,
            float z2,
            float x3,
            float y3,
            float z3,
            float x4,
            float y4,
            float z4,
            float u0,
            float u1,
            float v0,
            float v1
    ) {
        // The corners take (u0,v1), (u0,v0), (u1,v0) and (u1,v1) in turn, so the whole sprite
        // covers the face.
        addTexturedVertex(builder, pose, x1, y1, z1, u0, v1);
        addTexturedVertex(builder, pose, x2, y2, z2, u0, v0);
        addTexturedVertex(builder, pose, x3, y3, z3, u1, v0);
        addTexturedVertex(builder, pose, x4, y4, z4, u1, v1);
    }

    private static void addColorVertex(
            BufferBuilder builder,
            PoseStack.Pose pose,
            float x,
            float y,
            float z,
            int red,
            int green,
            int blue,
            int alpha
    ) {
        builder.addVertex(pose, x, y, z).setColor(red, green, blue, alpha);
    }

    private static void addTexturedVertex(
            BufferBuilder builder,
            PoseStack.Pose pose,
            float x,
            float y,
            float z,
            float u,
            float v
    ) {
        // Every textured vertex gets the same tint: 140 of 255 per channel darkens the sprite to
        // about 55 percent, and alpha 204 is 80 percent opacity.
        builder.addVertex(pose, x, y, z)
                .setUv(u, v)
                .setColor(140, 140, 140, 204);
    }

    private static boolean copyLastHoveredId(Screen currentScreen) {
        Minecraft minecraft = Minecraft.getInstance();
        // Copying needs a player for the status message, a stored id and the same screen instance
        // that showed the tooltip.
        if (minecraft.player == null || lastHoveredFilterText == null || currentScreen != lastHoveredScreen) {
            return false;
        }

        // For example, after a hover at tick 100 a press at tick 104 copies (4 is not over 4), but
        // a press at tick 105 does not, so in practice the press must come while still hovering.
        if (clientTicks - lastHoveredTick > 4) {
            return false;
        }

        minecraft.keyboardHandler.setClipboard(lastHoveredFilterText);
        // Passing true shows the message in the action bar instead of the chat log.
        minecraft.player.displayClientMessage(
                Component.translatable("chat.calsalin.copied_id", lastHoveredFilterText),
                true
        );
        return true;
    }

    /**
     * The returned string is both the tooltip text and the clipboard content.
     */
    private static String getClipboardFilterText(ItemStack stack) {
        if (stack.isEmpty()) {
            return null;
        }

        Item item = stack.getItem();
        if (item instanceof BlockItem blockItem) {
            // A placeable item maps to the id of the block it places, for example minecraft:stone.
            return BuiltInRegistries.BLOCK.getKey(blockItem.getBlock()).toString();
        }

        return BuiltInRegistries.ITEM.getKey(item).toString();
    }

    private static boolean shouldRescan(Vec3 playerPos) {
        // Rescannen nur wenn genug Zeit vergangen ist oder sich der Spieler deutlich bewegt hat.
        if (ticksSinceScan < CalsaLinConstants.SCAN_INTERVAL_TICKS && !Double.isNaN(lastScanX)) {
            double dx = playerPos.x - lastScanX;
            double dy = playerPos.y - lastScanY;
            double dz = playerPos.z - lastScanZ;
            return dx * dx + dy * dy + dz * dz >= 4.0D;
        }
        return true;
    }

    private static void scanWorld(
            Level level,
            Vec3 playerPos,
            List<XRayFilterEntry> enabledEntries,
            boolean oreTagEnabled
    ) {
        // Alte Treffer verwerfen und eine neue Liste der in Reichweite sichtbaren Ziele aufbauen.
        HIGHLIGHTED_BLOCKS.clear();
        // Resets the interval counter and stores the origin that shouldRescan measures movement
        // from.
        ticksSinceScan = 0;
        lastScanX = playerPos.x;
        lastScanY = playerPos.y;
        lastScanZ = playerPos.z;

        List<HighlightCandidate> matchingBlocks = new ArrayList<>();
        BlockPos playerBlockPos = BlockPos.containing(playerPos);
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();

        // The box reaches 24 blocks each way horizontally (49 per axis) and 48 each way
        // vertically, clamped to the build limits, so a full scan visits up to 49 x 49 x 97 =
        // 232,897 positions.
        int minX = playerBlockPos.getX() - CalsaLinConstants.SCAN_RADIUS_HORIZONTAL;
        int maxX = playerBlockPos.getX() + CalsaLinConstants.SCAN_RADIUS_HORIZONTAL;
        int minY = Math.max(level.getMinBuildHeight(), playerBlockPos.getY() - CalsaLinConstants.SCAN_RADIUS_VERTICAL);
        // The maximum build height is exclusive, hence the minus one.
        int maxY = Math.min(level.getMaxBuildHeight() - 1, playerBlockPos.getY() + CalsaLinConstants.SCAN_RADIUS_VERTICAL);
        int minZ = playerBlockPos.getZ() - CalsaLinConstants.SCAN_RADIUS_HORIZONTAL;
        int maxZ = playerBlockPos.getZ() + CalsaLinConstants.SCAN_RADIUS_HORIZONTAL;

        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                for (int y = minY; y <= maxY; y++) {
                    cursor.set(x, y, z);
                    // Positions in chunks that are not loaded are skipped instead of read.
                    if (!level.hasChunkAt(cursor)) {
                        continue;
                    }

                    BlockState state = level.getBlockState(cursor);
                    if (state.isAir() || !matchesAnyEntry(state, enabledEntries, oreTagEnabled)) {
                        continue;
                    }

                    // Die nahen Bloecke bevorzugen, damit die Ergebnisse stabil bleiben.
                    matchingBlocks.add(new HighlightCandidate(cursor.immutable(), distanceToCenterSq(playerPos, cursor)));
                }
            }
        }

        // Nach Distanz sortieren und auf die erlaubte Obergrenze begrenzen.
        matchingBlocks.sort((left, right) -> Double.compare(left.distanceSq(), right.distanceSq()));
        int limit = Math.min(matchingBlocks.size(), CalsaLinConstants.MAX_HIGHLIGHTED_BLOCKS);
        for (int i = 0; i < limit; i++) {
            HIGHLIGHTED_BLOCKS.add(matchingBlocks.get(i).pos());
        }
    }

    private static boolean matchesAnyEntry(BlockState state, List<XRayFilterEntry> enabledEntries, boolean oreTagEnabled) {
        // The ore tag is checked first and short-circuits the per-entry checks.
        if (oreTagEnabled && state.is(Tags.Blocks.ORES)) {
            return true;
        }

        for (XRayFilterEntry entry : enabledEntries) {
            if (XRayDeviceData.matchesEntry(state, entry)) {
                return true;
            }
        }

        return false;
    }

    private static void clearHighlights() {
        HIGHLIGHTED_BLOCKS.clear();
        ticksSinceScan = 0;
        // A NaN origin makes the next shouldRescan call return true at once.
        lastScanX = Double.NaN;
        lastScanY = Double.NaN;
        lastScanZ = Double.NaN;
    }

    private static AABB getRenderBox(Level level, BlockPos pos, BlockState state) {
        // Uses the block's shape at this position; an empty shape falls back to the unit cube.
        return state.getShape(level, pos).isEmpty()
                ? FULL_BLOCK_AABB
                : state.getShape(level, pos).bounds();
    }

    private static List<BlockPos> getSortedRenderTargets(Vec3 cameraPos) {
        List<BlockPos> renderTargets = new ArrayList<>(HIGHLIGHTED_BLOCKS);
        // Comparing right before left sorts by descending distance, farthest first.
        renderTargets.sort((left, right) -> Double.compare(
                distanceToCenterSq(cameraPos, right),
                distanceToCenterSq(cameraPos, left)
        ));
        return renderTargets;
    }

    private static double distanceToCenterSq(Vec3 point, BlockPos pos) {
        // Measures to the block centre; for example, a point at (0.5, 64, 0.5) and the block at
        // (3, 64, 0) give 9 + 0.25 + 0 = 9.25.
        double dx = pos.getX() + 0.5D - point.x;
        double dy = pos.getY() + 0.5D - point.y;
        double dz = pos.getZ() + 0.5D - point.z;
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * Pairs a position with its precomputed distance so the sort does not recompute it.
     */
    private record HighlightCandidate(BlockPos pos, double distanceSq) {
    }
}
