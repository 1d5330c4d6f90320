// Stand-in for Minecraft's CompoundTag: named values, printed as SNBT.
package net.minecraft.nbt;

import java.util.*;
import java.util.stream.Collectors;

public class CompoundTag {
    private final Map<String, Object> tags = new LinkedHashMap<>();
    /**
     * Any Object is stored here, while Minecraft's CompoundTag holds only Tag values.
     */
    public void put(String k, Object v) { tags.put(k, v); }
    public Object get(String k) { return tags.get(k); }
    public boolean contains(String k) { return tags.containsKey(k); }
    public Set<String> getAllKeys() { return tags.keySet(); }
    public String getString(String k) { return get(k) instanceof String s ? s : ""; }
    public void putString(String k, String v) { put(k, v); }
    public CompoundTag copy() { CompoundTag t = new CompoundTag(); tags.forEach((k, v) -> t.put(k, v instanceof CompoundTag c ? c.copy() : v)); return t; }
    public boolean equals(Object o) { return o instanceof CompoundTag t && t.tags.equals(tags); }
    public int hashCode() { return tags.hashCode(); }
    public String toString() { return str(this); }
    private static String key(String k) { return k.matches("[\\w.+-]+") ? k : str(k); }
    private static String str(Object o) {
        if (o instanceof CompoundTag t) o = t.tags;
        if (o instanceof Map<?, ?> m) return m.entrySet().stream().map(e -> key("" + e.getKey()) + ":" + str(e.getValue())).collect(Collectors.joining(",", "{", "}"));
        if (o instanceof List<?> l) return l.stream().map(CompoundTag::str).collect(Collectors.joining(",", "[", "]"));
        // Always double-quoted here; Minecraft uses single quotes when the text contains a double
        // quote.
        if (o instanceof String s) return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
        return o + (o instanceof Byte ? "b" : o instanceof Short ? "s" : o instanceof Long ? "L" : o instanceof Float ? "f" : o instanceof Double ? "d" : "");
    }
}
