// Stand-in for Minecraft 1.21.1's Component: literal text, or a translation key with arguments resolved through Language.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.Objects;

import net.minecraft.locale.Language;

/**
 * getString formats with String.format, so it accepts every Java specifier, whereas Minecraft's
 * translations accept only %s, %n$s and %% and show other patterns raw.
 */
public final class Component {
    private final String text;
    private final String key;
    private final Object[] args;

    private Component(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public static Component literal(String text) {
        return new Component(text, null, new Object[0]);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(null, key, args);
    }

    public String getString() {
        if (key == null) {
            return text;
        }
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof Component component ? component.getString() : String.valueOf(args[i]);
        }
        String pattern = Language.get(key);
        try {
            return String.format(pattern, shown);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Component component && Objects.equals(text, component.text) && Objects.equals(key, component.key)
                && Arrays.equals(args, component.args);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, key, Arrays.hashCode(args));
    }

    @Override
    public String toString() {
        return getString();
    }
}
