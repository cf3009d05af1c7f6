// Stand-in for Minecraft 1.7.10's GuiScreen: buttons, keyboard and mouse input, drawing and the clipboard.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class GuiScreen extends Gui {
    private static String clipboard = "";

    public Minecraft field_146297_k;
    public FontRenderer field_146289_q;
    @SuppressWarnings("rawtypes")
    public List field_146292_n = new ArrayList();
    public int field_146294_l;
    public int field_146295_m;

    /** setWorldAndResolution: gives the screen its client, font and size, then builds it. */
    public void func_146280_a(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146289_q = mc.fontRenderer;
        field_146294_l = width;
        field_146295_m = height;
        field_146292_n.clear();
        func_73866_w_();
    }

    public void func_73866_w_() {
    }

    public void func_73876_c() {
    }

    public void func_146281_b() {
    }

    protected void func_146284_a(GuiButton button) {
    }

    protected void func_73869_a(char typedChar, int keyCode) {
        if (keyCode == Keyboard.KEY_ESCAPE) {
            field_146297_k.func_147108_a(null);
        }
    }

    @SuppressWarnings("unchecked")
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        if (mouseButton != 0) {
            return;
        }
        for (GuiButton button : new ArrayList<GuiButton>(field_146292_n)) {
            if (button.func_146116_c(field_146297_k, mouseX, mouseY)) {
                func_146284_a(button);
                return;
            }
        }
    }

    /** handleKeyboardInput */
    public void func_146282_l() {
        func_73869_a(Keyboard.getEventCharacter(), Keyboard.getEventKey());
    }

    /**
     * Raw event coordinates go straight to the click handler, and any event with a button counts
     * as a press; Minecraft scales them to the screen and tells presses from releases.
     */
    public void func_146274_d() {
        if (Mouse.getEventButton() >= 0) {
            func_73864_a(Mouse.getEventX(), Mouse.getEventY(), Mouse.getEventButton());
        }
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (Object button : field_146292_n) {
            ((GuiButton) button).func_146112_a(field_146297_k, mouseX, mouseY);
        }
    }

    public boolean func_73868_f() {
        return true;
    }

    public void func_146276_q_() {
    }

    /** Hovering an item on this screen builds its tooltip. */
    public List<String> renderToolTip(ItemStack stack) {
        return stack.getTooltip(field_146297_k.field_71439_g, false);
    }

    /**
     * Kept in a static field here; Minecraft uses the system clipboard.
     */
    public static void func_146275_d(String text) {
        clipboard = text;
    }

    public static String func_146277_j() {
        return clipboard;
    }
}
