/*
 * Defines the one client key binding for copying a hovered item's registry id, with
 * Keyboard.KEY_ADD as its default key; init registers it with ClientRegistry.
 */
package com.calsalin.calsalin.client.input;

import cpw.mods.fml.client.registry.ClientRegistry;

import net.minecraft.client.settings.KeyBinding;

import org.lwjgl.input.Keyboard;

public final class ModKeyBindings {

    public static final KeyBinding copyHoveredId = new KeyBinding(
        "key.calsalin.copy_hovered_id",
        Keyboard.KEY_ADD,
        "key.categories.calsalin");

    private ModKeyBindings() {
    }

    public static void init() {
        ClientRegistry.registerKeyBinding(copyHoveredId);
    }
}
