// Stand-in for Minecraft 1.21.1's client: the single-player world it joins, its screen, and the host's paths into the mod (tick, frame, use, input).
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static Minecraft instance;

    public Level level;
    public Player player;
    public Screen screen;
    /** The integrated server's side of the same world and player. */
    public Level serverLevel;
    public ServerPlayer serverPlayer;
    public final Font font = new Font();
    public final KeyboardHandler keyboardHandler = new KeyboardHandler();
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    /** What the last frame drew on the screen. */
    public GuiGraphics guiGraphics = new GuiGraphics();

    public static Minecraft getInstance() {
        return instance;
    }

    public static void start(boolean client) {
        instance = client ? new Minecraft() : null;
    }

    public void setScreen(Screen newScreen) {
        if (screen != null) {
            NeoForge.EVENT_BUS.post(new ScreenEvent.Closing(screen));
        }
        screen = newScreen;
        if (newScreen != null) {
            // Screens always get 640 by 360 here, unlike Minecraft, which passes the window's
            // GUI-scaled size, posts ScreenEvent.Opening and calls the old screen's removed().
            newScreen.init(this, 640, 360);
        }
    }

    public BlockRenderDispatcher getBlockRenderer() {
        return blockRenderer;
    }

    public RenderBuffers renderBuffers() {
        return renderBuffers;
    }

    public void joinSinglePlayerWorld() {
        level = new Level(true);
        serverLevel = new Level(false);
        player = new Player(level);
        serverPlayer = new ServerPlayer(serverLevel);
        serverPlayer.inventoryMenu.remote = player.getInventory();
    }

    public void runTick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        if (screen != null) {
            screen.tick();
        }
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /** Posts each level stage with the camera at the player's eyes, then draws the screen. */
    public void renderFrame(float partialTick) {
        if (level != null && player != null) {
            Vec3 position = player.position();
            // The eye height is fixed at 1.62 and partialTick is not applied to the camera, unlike
            // Minecraft, whose camera interpolates between ticks.
            Camera camera = new Camera(new Vec3(position.x, position.y + 1.62, position.z));
            PoseStack poseStack = new PoseStack();
            for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
                NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, poseStack, camera));
            }
        }
        guiGraphics = new GuiGraphics();
        if (screen != null) {
            screen.render(guiGraphics, 0, 0, partialTick);
        }
    }

    /** Right-click in the air: the client uses the item in the hand, then the integrated server does. */
    public List<InteractionResult> useItem(InteractionHand hand) {
        // Both sides run within this one call with no packet between them, unlike Minecraft, where
        // the server handles the use later, on its own thread.
        return List.of(player.getItemInHand(hand).getItem().use(level, player, hand).getResult(),
                serverPlayer.getItemInHand(hand).getItem().use(serverLevel, serverPlayer, hand).getResult());
    }

    /** Right-click on a block, client first, then the integrated server. */
    public List<InteractionResult> useItemOn(InteractionHand hand, BlockPos pos) {
        return List.of(player.getItemInHand(hand).getItem().useOn(new UseOnContext(player, hand, pos)),
                serverPlayer.getItemInHand(hand).getItem().useOn(new UseOnContext(serverPlayer, hand, pos)));
    }

    public void pressKey(int keyCode, int scanCode) {
        if (screen != null && !NeoForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Pre(screen, keyCode, scanCode)).isCanceled()) {
            screen.keyPressed(keyCode, scanCode, 0);
        }
    }

    public void typeChar(char codePoint) {
        if (screen != null) {
            screen.charTyped(codePoint, 0);
        }
    }

    public void clickMouse(double x, double y, int button) {
        if (screen != null && !NeoForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(screen, button)).isCanceled()) {
            screen.mouseClicked(x, y, button);
        }
    }

    public void scroll(double scrollY) {
        if (screen != null) {
            screen.mouseScrolled(0, 0, 0, scrollY);
        }
    }
}
