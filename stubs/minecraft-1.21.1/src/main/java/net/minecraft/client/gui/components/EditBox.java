// Stand-in for Minecraft 1.21.1's EditBox: while focused, typed characters append and Backspace deletes.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setMaxLength(int length) {
        maxLength = length;
    }

    public void setValue(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public String getValue() {
        return value;
    }

    /**
     * Ignored here: the text is always drawn in 0xE0E0E0, with no border.
     */
    public void setTextColor(int color) {
    }

    public void setTextColorUneditable(int color) {
    }

    public void setBordered(boolean bordered) {
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!visible || !focused || keyCode != 259) {
            return false;
        }
        // With no cursor, the last character always goes, unlike Minecraft, which deletes at the
        // cursor.
        value = value.isEmpty() ? value : value.substring(0, value.length() - 1);
        return true;
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        if (!visible || !focused || codePoint < ' ' || codePoint == 127 || codePoint == 167) {
            return false;
        }
        if (value.length() < maxLength) {
            value += codePoint;
        }
        return true;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.drawString(font, value, x + 4, y + (height - 8) / 2, 0xE0E0E0, true);
    }
}
