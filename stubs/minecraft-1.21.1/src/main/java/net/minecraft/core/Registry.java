// Stand-in for Minecraft 1.21.1's Registry: objects by id, ids by object, a default for unknown ids, and tags.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();
    private final Map<TagKey<T>, List<T>> tags = new HashMap<>();
    private final ResourceLocation defaultId;

    public Registry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    /**
     * Duplicate ids and late registration are accepted here, unlike Minecraft, whose registries
     * reject a duplicate id and refuse registration once frozen.
     */
    public <V extends T> V register(ResourceLocation id, V value) {
        byId.put(id, value);
        byValue.put(value, id);
        return value;
    }

    @SafeVarargs
    public final void bindTag(TagKey<T> tag, T... values) {
        tags.put(tag, List.of(values));
    }

    /** Forgets every object outside the namespace, so the host can load the mods again. */
    public void clearExcept(String namespace) {
        byId.keySet().removeIf(id -> !id.getNamespace().equals(namespace));
        byValue.values().removeIf(id -> !id.getNamespace().equals(namespace));
    }

    public T get(ResourceLocation id) {
        T value = byId.get(id);
        return value == null && defaultId != null ? byId.get(defaultId) : value;
    }

    public boolean containsKey(ResourceLocation id) {
        return byId.containsKey(id);
    }

    public ResourceLocation getKey(T value) {
        ResourceLocation id = byValue.get(value);
        return id == null ? defaultId : id;
    }

    public Set<ResourceLocation> keySet() {
        return byId.keySet();
    }

    public Iterable<T> getTagOrEmpty(TagKey<T> tag) {
        return new ArrayList<>(tags.getOrDefault(tag, List.of()));
    }

    public boolean isInTag(TagKey<T> tag, T value) {
        return tags.getOrDefault(tag, List.of()).contains(value);
    }
}
