// Stand-in for Minecraft 1.21.1's CommonComponents.
package net.minecraft.network.chat;

public final class CommonComponents {
    public static final Component EMPTY = Component.literal("");

    private CommonComponents() {
    }
}
