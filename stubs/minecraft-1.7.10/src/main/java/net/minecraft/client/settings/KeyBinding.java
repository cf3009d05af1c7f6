// Stand-in for Minecraft 1.7.10's KeyBinding: a mouse button b is bound as the code b - 100.
package net.minecraft.client.settings;

public class KeyBinding {
    private final String description;
    private final String category;
    private int keyCode;

    /**
     * Minecraft adds each new binding to its global key list; this stub does not.
     */
    public KeyBinding(String description, int keyCode, String category) {
        this.description = description;
        this.keyCode = keyCode;
        this.category = category;
    }

    public int func_151463_i() {
        return keyCode;
    }

    public void setKeyCode(int keyCode) {
        this.keyCode = keyCode;
    }

    public String getKeyDescription() {
        return description;
    }

    public String getKeyCategory() {
        return category;
    }
}
