// Stand-in for Minecraft 1.7.10's client: the single-player world it joins, its screen, and the host's paths into the mod (tick, frame, use, input).
package net.minecraft.client;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.TickEvent;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderWorldLastEvent;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class Minecraft {
    private static Minecraft instance;

    public World field_71441_e;
    public EntityPlayer field_71439_g;
    public GuiScreen field_71462_r;
    /** The integrated server's side of the same world and player. */
    public World serverWorld;
    public EntityPlayerMP serverPlayer;
    public final FontRenderer fontRenderer = new FontRenderer();
    /**
     * Fixed GUI size; in Minecraft it comes from the window size and GUI scale.
     */
    public final int scaledWidth = 427;
    public final int scaledHeight = 240;

    public static Minecraft func_71410_x() {
        return instance;
    }

    public static void start(boolean client) {
        instance = client ? new Minecraft() : null;
    }

    /**
     * A null screen only closes here; Minecraft opens the main menu instead when no world is
     * loaded.
     */
    public void func_147108_a(GuiScreen screen) {
        if (field_71462_r != null) {
            field_71462_r.func_146281_b();
        }
        field_71462_r = screen;
        if (screen != null) {
            screen.func_146280_a(this, scaledWidth, scaledHeight);
        }
    }

    public void joinSinglePlayerWorld() {
        field_71441_e = new World(true);
        serverWorld = new World(false);
        field_71439_g = new EntityPlayer(field_71441_e);
        serverPlayer = new EntityPlayerMP(serverWorld);
        serverPlayer.field_71069_bz.remote = field_71439_g.field_71071_by;
    }

    public void runTick() {
        if (field_71439_g != null) {
            field_71439_g.field_70142_S = field_71439_g.field_70165_t;
            field_71439_g.field_70137_T = field_71439_g.field_70163_u;
            field_71439_g.field_70136_U = field_71439_g.field_70161_v;
        }
        FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (field_71462_r != null) {
            field_71462_r.func_73876_c();
        }
        FMLCommonHandler.instance().bus().post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public void renderFrame(float partialTicks) {
        MinecraftForge.EVENT_BUS.post(new RenderWorldLastEvent(partialTicks));
        if (field_71462_r != null) {
            // The mouse position passed to the screen is always 0, 0 in this stub.
            field_71462_r.func_73863_a(0, 0, partialTicks);
        }
    }

    /** Right-click with the held item: the client uses it, then the integrated server does. */
    public void rightClickHeldItem() {
        useHeldItem(field_71439_g, field_71441_e);
        useHeldItem(serverPlayer, serverWorld);
    }

    private static void useHeldItem(EntityPlayer player, World world) {
        ItemStack stack = player.func_71045_bC();
        if (stack != null) {
            player.field_71071_by.field_70462_a[player.field_71071_by.currentItem] = stack.func_77973_b().func_77659_a(stack, world, player);
        }
    }

    public void pressKey(char typedChar, int keyCode) {
        Keyboard.setEvent(typedChar, keyCode);
        if (field_71462_r != null) {
            field_71462_r.func_146282_l();
        }
    }

    public void clickMouse(int x, int y, int button) {
        Mouse.setEvent(x, y, button, 0);
        if (field_71462_r != null) {
            field_71462_r.func_146274_d();
        }
    }

    public void scrollWheel(int delta) {
        Mouse.setEvent(0, 0, -1, delta);
        if (field_71462_r != null) {
            field_71462_r.func_146274_d();
        }
    }
}
