// Stand-in for Minecraft 1.21.1's AbstractWidget: a box with a message that a left click inside activates.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener {
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    private final Component message;
    public boolean active = true;
    public boolean visible = true;
    protected boolean focused;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public Component getMessage() {
        return message;
    }

    public void onClick(double mouseX, double mouseY) {
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (active && visible && button == 0 && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height) {
            // No click sound is played, unlike Minecraft, which plays one before onClick.
            onClick(mouseX, mouseY);
            return true;
        }
        return false;
    }

    @Override
    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public boolean isFocused() {
        return focused;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        if (visible) {
            // Only the message is drawn, at a fixed left inset, unlike Minecraft, which also draws
            // the widget's sprite.
            guiGraphics.drawString(Minecraft.getInstance().font, message, x + 4, y + (height - 8) / 2, active ? 0xFFFFFF : 0xA0A0A0, true);
        }
    }
}
