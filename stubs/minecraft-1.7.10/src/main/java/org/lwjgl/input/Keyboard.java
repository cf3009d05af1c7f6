// Stand-in for LWJGL 2's Keyboard: keeps the key state and the last key event that the host's input set.
package org.lwjgl.input;

public final class Keyboard {
    public static final int KEY_NONE = 0;
    public static final int KEY_ESCAPE = 1;
    public static final int KEY_BACK = 14;
    public static final int KEY_RETURN = 28;
    public static final int KEY_ADD = 78;
    public static final int KEY_NUMPADENTER = 156;

    private static final boolean[] DOWN = new boolean[256];
    private static boolean repeatEvents;
    private static char eventCharacter;
    private static int eventKey;

    private Keyboard() {
    }

    /**
     * This reads only what setKeyDown stored. LWJGL throws IllegalStateException when the keyboard
     * was never created, which cannot happen in this stub.
     */
    public static boolean isKeyDown(int key) {
        return DOWN[key];
    }

    public static void enableRepeatEvents(boolean enable) {
        repeatEvents = enable;
    }

    public static boolean areRepeatEventsEnabled() {
        return repeatEvents;
    }

    public static char getEventCharacter() {
        return eventCharacter;
    }

    public static int getEventKey() {
        return eventKey;
    }

    public static void setKeyDown(int key, boolean down) {
        DOWN[key] = down;
    }

    public static void setEvent(char character, int key) {
        eventCharacter = character;
        eventKey = key;
    }
}
