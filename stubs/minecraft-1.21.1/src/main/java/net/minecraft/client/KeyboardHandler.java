// Stand-in for Minecraft 1.21.1's KeyboardHandler: the clipboard.
package net.minecraft.client;

public class KeyboardHandler {
    /**
     * Kept in memory, unlike Minecraft, which reads and writes the system clipboard.
     */
    private String clipboard = "";

    public void setClipboard(String text) {
        clipboard = text;
    }

    public String getClipboard() {
        return clipboard;
    }
}
