// Stand-in for Minecraft 1.7.10's RegistryNamespaced: objects by "namespace:name" and names by object.
package net.minecraft.util;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RegistryNamespaced {
    private final Map<String, Object> objects = new LinkedHashMap<String, Object>();
    private final Map<Object, String> names = new IdentityHashMap<Object, String>();

    public void putObject(String name, Object object) {
        objects.put(name, object);
        names.put(object, name);
    }

    /** Forgets every object outside the namespace, so the host can load the mods again. */
    public void clearExcept(String namespace) {
        objects.keySet().removeIf(name -> !name.startsWith(namespace + ":"));
        names.values().removeIf(name -> !name.startsWith(namespace + ":"));
    }

    /**
     * The name is looked up exactly as given. Minecraft first adds the minecraft: namespace to a
     * name that has none.
     */
    public Object func_82594_a(String name) {
        return objects.get(name);
    }

    public boolean func_148741_d(String name) {
        return objects.containsKey(name);
    }

    public Set<String> func_148742_b() {
        return objects.keySet();
    }

    public String func_148750_c(Object object) {
        return names.get(object);
    }
}
