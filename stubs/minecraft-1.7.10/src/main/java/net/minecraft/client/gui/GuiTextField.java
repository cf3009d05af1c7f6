// Stand-in for Minecraft 1.7.10's GuiTextField: typing and Backspace edit the text while focused.
package net.minecraft.client.gui;

public class GuiTextField extends Gui {
    private final FontRenderer font;
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private String text = "";
    private int maxLength = 32;
    private boolean focused;
    private boolean canLoseFocus = true;
    public int cursorCounter;

    public GuiTextField(FontRenderer font, int x, int y, int width, int height) {
        this.font = font;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void func_146203_f(int length) {
        maxLength = length;
    }

    public void func_146195_b(boolean focused) {
        this.focused = focused;
    }

    public void func_146205_d(boolean canLoseFocus) {
        this.canLoseFocus = canLoseFocus;
    }

    /**
     * Only appending and Backspace at the end are handled; Minecraft also moves a cursor, deletes
     * forward and handles Ctrl shortcuts.
     */
    public boolean func_146201_a(char typedChar, int keyCode) {
        if (!focused) {
            return false;
        }
        if (keyCode == 14) {
            text = text.isEmpty() ? text : text.substring(0, text.length() - 1);
            return true;
        }
        if (typedChar >= ' ' && typedChar != 127 && typedChar != 167) {
            if (text.length() < maxLength) {
                text += typedChar;
            }
            return true;
        }
        return false;
    }

    public String func_146179_b() {
        return text;
    }

    public void func_146180_a(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public void func_146192_a(int mouseX, int mouseY, int button) {
        if (canLoseFocus) {
            focused = mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
        }
    }

    public void func_146178_a() {
        cursorCounter++;
    }

    public void func_146194_f() {
        func_73734_a(x, y, x + width, y + height, 0xFF000000);
        func_73731_b(font, text, x + 4, y + (height - 8) / 2, 0xE0E0E0);
    }
}
