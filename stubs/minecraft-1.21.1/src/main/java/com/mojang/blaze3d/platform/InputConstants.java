// Stand-in for Mojang's InputConstants.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_RETURN = 257;
    public static final int KEY_ADD = 334;
    public static final int KEY_NUMPADENTER = 335;

    private InputConstants() {
    }

    public enum Type {
        KEYSYM, SCANCODE, MOUSE
    }
}
