// Stand-in for Minecraft 1.21.1's KeyMapping: a key, scan code or mouse button that can be rebound.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final String name;
    private final String category;
    private InputConstants.Type type;
    private int value;

    public KeyMapping(String name, InputConstants.Type type, int value, String category) {
        this.name = name;
        this.type = type;
        this.value = value;
        this.category = category;
    }

    public void setKey(InputConstants.Type type, int value) {
        this.type = type;
        this.value = value;
    }

    /**
     * A scan-code mapping matches here whatever keyCode is, while Minecraft compares the scan code
     * only when keyCode is -1.
     */
    public boolean matches(int keyCode, int scanCode) {
        return type == InputConstants.Type.KEYSYM ? value == keyCode : type == InputConstants.Type.SCANCODE && value == scanCode;
    }

    public boolean matchesMouse(int button) {
        return type == InputConstants.Type.MOUSE && value == button;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    @Override
    public String toString() {
        return name + " = " + type + " " + value + " in " + category;
    }
}
