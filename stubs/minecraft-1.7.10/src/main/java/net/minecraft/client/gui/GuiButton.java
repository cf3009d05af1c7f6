// Stand-in for Minecraft 1.7.10's GuiButton.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiButton extends Gui {
    public int field_146127_k;
    public boolean field_146124_l = true;
    public int xPosition;
    public int yPosition;
    public int width;
    public int height;
    public String displayString;

    public GuiButton(int id, int x, int y, int width, int height, String label) {
        this.field_146127_k = id;
        this.xPosition = x;
        this.yPosition = y;
        this.width = width;
        this.height = height;
        this.displayString = label;
    }

    /**
     * Always draws the label in one colour, where Minecraft also draws the button texture and
     * greys or highlights the label when disabled or hovered.
     */
    public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {
        func_73732_a(mc.fontRenderer, displayString, xPosition + width / 2, yPosition + (height - 8) / 2, 0xE0E0E0);
    }

    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
        return field_146124_l && mouseX >= xPosition && mouseY >= yPosition && mouseX < xPosition + width
                && mouseY < yPosition + height;
    }
}
