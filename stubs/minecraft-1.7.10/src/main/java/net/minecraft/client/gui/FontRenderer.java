// Stand-in for Minecraft 1.7.10's FontRenderer: every character is 6 pixels wide and drawn text is recorded.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    public final List<String> drawn = new ArrayList<String>();

    /**
     * Every character counts 6 pixels, where Minecraft uses each glyph's width and skips
     * formatting codes.
     */
    public int getStringWidth(String text) {
        return text.length() * 6;
    }

    public String func_78269_a(String text, int width) {
        return text.substring(0, Math.min(text.length(), width / 6));
    }

    public int drawStringWithShadow(String text, int x, int y, int color) {
        drawn.add(text);
        return x + getStringWidth(text);
    }
}
