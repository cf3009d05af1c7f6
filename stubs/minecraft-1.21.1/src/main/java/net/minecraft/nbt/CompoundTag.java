// Stand-in for Minecraft 1.21.1's CompoundTag: bytes, strings and nested tags by key.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds only bytes, strings and tags; contains with type 99 matches only bytes, whereas
 * Minecraft's 99 matches any numeric tag, and put returns nothing rather than the replaced tag.
 */
public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public byte getId() {
        return TAG_COMPOUND;
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.copy() : value));
        return copy;
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public boolean contains(String key, int type) {
        Object value = values.get(key);
        int actual = value instanceof Byte ? TAG_BYTE : value instanceof String ? TAG_STRING : value instanceof Tag tag ? tag.getId() : 0;
        return actual == type || type == 99 && actual == TAG_BYTE;
    }

    public boolean getBoolean(String key) {
        return values.get(key) instanceof Byte value && value != 0;
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, (byte) (value ? 1 : 0));
    }

    public String getString(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public ListTag getList(String key, int type) {
        if (values.get(key) instanceof ListTag list && (list.isEmpty() || list.getElementType() == type)) {
            return list;
        }
        return new ListTag();
    }

    public void put(String key, Tag tag) {
        values.put(key, tag);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && tag.values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
