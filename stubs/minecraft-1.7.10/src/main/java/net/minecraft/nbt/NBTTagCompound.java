// Stand-in for Minecraft 1.7.10's NBTTagCompound: bytes, ints, strings and nested tags by key.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    @Override
    public byte getId() {
        return 10;
    }

    @Override
    public NBTBase copy() {
        NBTTagCompound copy = new NBTTagCompound();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            copy.values.put(entry.getKey(), value instanceof NBTBase ? ((NBTBase) value).copy() : value);
        }
        return copy;
    }

    /**
     * A missing key gives 0, as in Minecraft. Only bytes, ints, strings and tags can be set here,
     * so among plain values the type 99 test below can find only ids 1 and 3.
     */
    private static int typeOf(Object value) {
        return value instanceof Byte ? 1 : value instanceof Integer ? 3 : value instanceof String ? 8
                : value instanceof NBTBase ? ((NBTBase) value).getId() : 0;
    }

    public boolean func_74767_n(String key) {
        Object value = values.get(key);
        return value instanceof Number && ((Number) value).byteValue() != 0;
    }

    public void func_74757_a(String key, boolean value) {
        values.put(key, Byte.valueOf((byte) (value ? 1 : 0)));
    }

    public int func_74762_e(String key) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public void func_74768_a(String key, int value) {
        values.put(key, Integer.valueOf(value));
    }

    public String func_74779_i(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : "";
    }

    public void func_74778_a(String key, String value) {
        values.put(key, value);
    }

    public NBTTagList func_150295_c(String key, int type) {
        Object value = values.get(key);
        if (value instanceof NBTTagList) {
            NBTTagList list = (NBTTagList) value;
            if (list.func_74745_c() == 0 || list.getTagType() == type) {
                return list;
            }
        }
        return new NBTTagList();
    }

    public boolean func_150297_b(String key, int type) {
        int actual = typeOf(values.get(key));
        return actual == type || type == 99 && actual >= 1 && actual <= 6;
    }

    public void func_74782_a(String key, NBTBase tag) {
        values.put(key, tag);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NBTTagCompound && values.equals(((NBTTagCompound) other).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
