// Stand-in for Minecraft 1.7.10's StatCollector: translations from assets/<domain>/lang/en_US.lang; a missing key stays the key.
package net.minecraft.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

public final class StatCollector {
    private static final Map<String, String> TRANSLATIONS = new HashMap<String, String>();

    private StatCollector() {
    }

    public static void load(String domain) {
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream("assets/" + domain + "/lang/en_US.lang");
        if (in == null) {
            return;
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null;) {
                int split = line.indexOf('=');
                if (!line.startsWith("#") && split > 0) {
                    // The value is kept as written. Minecraft's loader rewrites numeric %d and %f
                    // specifiers to %s, so here a value using %d with a non-integer argument falls
                    // to the format error below.
                    TRANSLATIONS.put(line.substring(0, split), line.substring(split + 1));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String func_74838_a(String key) {
        String value = TRANSLATIONS.get(key);
        return value == null ? key : value;
    }

    public static String func_74837_a(String key, Object... args) {
        try {
            return String.format(func_74838_a(key), args);
        } catch (IllegalFormatException e) {
            return "Format error: " + func_74838_a(key);
        }
    }
}
