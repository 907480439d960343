// Stand-in for Minecraft's CompoundTag: named values, typed as NBT types them.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new HashMap<>();

    static byte typeOf(Object value) {
        if (value instanceof Byte) return 1;
        if (value instanceof Integer) return 3;
        if (value instanceof Long) return 4;
        if (value instanceof Float) return 5;
        if (value instanceof String) return 8;
        if (value instanceof ListTag) return 9;
        if (value instanceof CompoundTag) return 10;
        return 0;
    }

    private Number number(String key) { return tags.get(key) instanceof Number number ? number : 0; }
    public int m_128451_(String key) { return number(key).intValue(); }
    public void m_128405_(String key, int value) { tags.put(key, value); }
    public long getLong(String key) { return number(key).longValue(); }
    public void putFloat(String key, float value) { tags.put(key, value); }
    public float getFloat(String key) { return number(key).floatValue(); }
    public boolean m_128471_(String key) { return number(key).byteValue() != 0; }
    public void m_128379_(String key, boolean value) { tags.put(key, (byte) (value ? 1 : 0)); }
    public String m_128461_(String key) { return tags.get(key) instanceof String string ? string : ""; }
    public void m_128359_(String key, String value) { tags.put(key, value); }
    public boolean m_128441_(String key) { return tags.containsKey(key); }

    public boolean m_128425_(String key, int type) {
        byte actual = getTagType(key);
        return actual == type || type == 99 && actual >= 1 && actual <= 6;
    }

    public ListTag m_128437_(String key, int elementType) {
        if (tags.get(key) instanceof ListTag list && (list.isEmpty() || typeOf(list.get(0)) == elementType)) {
            return list;
        }
        return new ListTag();
    }

    public void m_128365_(String key, Tag value) { tags.put(key, value); }
    public void m_128473_(String key) { tags.remove(key); }
    public Set<String> getAllKeys() { return tags.keySet(); }
    public byte getTagType(String key) { return typeOf(tags.get(key)); }

    /**
     * Prints key=value pairs sorted by key, not Minecraft's SNBT text.
     */
    @Override
    public String toString() { return new java.util.TreeMap<>(tags).toString(); }
}
