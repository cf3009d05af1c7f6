// Stand-in for Minecraft 1.7.10's client I18n: the same translations as StatCollector.
package net.minecraft.client.resources;

import net.minecraft.util.StatCollector;

public final class I18n {
    private I18n() {
    }

    public static String func_135052_a(String key, Object... args) {
        return StatCollector.func_74837_a(key, args);
    }
}
