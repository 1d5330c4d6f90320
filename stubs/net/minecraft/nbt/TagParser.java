// Stand-in for Minecraft's TagParser: SNBT text to CompoundTag.
package net.minecraft.nbt;

import com.google.gson.*;
import com.google.gson.stream.*;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.StringReader;
import java.util.*;

public class TagParser {
    public static CompoundTag parseTag(String s) throws CommandSyntaxException {
        try {
            JsonReader r = new JsonReader(new StringReader(s));
            JsonObject o = JsonParser.parseReader(r).getAsJsonObject();
            if (r.peek() == JsonToken.END_DOCUMENT) return (CompoundTag) conv(o);
        } catch (Exception ignored) {}
        throw new CommandSyntaxException("Invalid NBT: " + s);
    }
    private static Object conv(JsonElement e) {
        if (e instanceof JsonObject o) { CompoundTag t = new CompoundTag(); o.entrySet().forEach(x -> t.put(x.getKey(), conv(x.getValue()))); return t; }
        // Lists come back as plain Java lists and true/false as Booleans in this stub; Minecraft's
        // TagParser gives a ListTag and the byte tags 1b and 0b.
        if (e instanceof JsonArray a) { List<Object> l = new ArrayList<>(); a.forEach(x -> l.add(conv(x))); return l; }
        JsonPrimitive p = e.getAsJsonPrimitive();
        String s = p.getAsString(), n = s.replaceAll("[bslfdBSLFD]$", "");
        if (p.isBoolean() || !s.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?[bslfdBSLFD]?")) return p.isBoolean() ? p.getAsBoolean() : s;
        return switch (s.toLowerCase().charAt(s.length() - 1)) {
            case 'b' -> Byte.valueOf(n);
            case 's' -> Short.valueOf(n);
            case 'l' -> Long.valueOf(n);
            case 'f' -> Float.valueOf(n);
            case 'd' -> Double.valueOf(n);
            default -> n.matches("[-+]?\\d+") ? (Object) Integer.valueOf(n) : Double.valueOf(n);
        };
    }
}
