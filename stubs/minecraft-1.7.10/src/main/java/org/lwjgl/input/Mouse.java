// Stand-in for LWJGL 2's Mouse: keeps the button state and the last mouse event that the host's input set.
package org.lwjgl.input;

public final class Mouse {
    private static final boolean[] DOWN = new boolean[16];
    private static int eventX;
    private static int eventY;
    private static int eventButton = -1;
    private static int eventDWheel;

    private Mouse() {
    }

    /**
     * A button outside 0 to 15 throws here, while LWJGL gives false for a button the mouse does
     * not have.
     */
    public static boolean isButtonDown(int button) {
        return DOWN[button];
    }

    public static int getEventDWheel() {
        return eventDWheel;
    }

    public static int getEventButton() {
        return eventButton;
    }

    public static int getEventX() {
        return eventX;
    }

    public static int getEventY() {
        return eventY;
    }

    public static void setButtonDown(int button, boolean down) {
        DOWN[button] = down;
    }

    /** A button of -1 is a wheel-only event. */
    public static void setEvent(int x, int y, int button, int dWheel) {
        eventX = x;
        eventY = y;
        eventButton = button;
        eventDWheel = dWheel;
    }
}
