// Stand-in for Minecraft's GsonHelper: typed JSON reads, JsonSyntaxException on bad members.
package net.minecraft.util;

import com.google.gson.*;
import java.util.function.*;

public class GsonHelper {
    private static <T> T as(JsonElement e, String k, Predicate<JsonElement> ok, Function<JsonElement, T> f) {
        // Message wording differs from Minecraft's, which names the expected type.
        if (e == null || !ok.test(e)) throw new JsonSyntaxException(e == null ? "Missing " + k : "Wrong type for " + k + ": " + e);
        return f.apply(e);
    }
    private static boolean num(JsonElement e) { return e instanceof JsonPrimitive p && p.isNumber(); }
    public static JsonObject convertToJsonObject(JsonElement e, String k) { return as(e, k, JsonElement::isJsonObject, JsonElement::getAsJsonObject); }
    public static JsonObject getAsJsonObject(JsonObject o, String k) { return convertToJsonObject(o.get(k), k); }
    public static JsonArray getAsJsonArray(JsonObject o, String k) { return as(o.get(k), k, JsonElement::isJsonArray, JsonElement::getAsJsonArray); }
    public static JsonArray getAsJsonArray(JsonObject o, String k, JsonArray d) { return o.has(k) ? getAsJsonArray(o, k) : d; }
    public static String getAsString(JsonObject o, String k) { return as(o.get(k), k, JsonElement::isJsonPrimitive, JsonElement::getAsString); }
    public static String getAsString(JsonObject o, String k, String d) { return o.has(k) ? getAsString(o, k) : d; }
    public static int getAsInt(JsonObject o, String k) { return as(o.get(k), k, GsonHelper::num, JsonElement::getAsInt); }
    public static int getAsInt(JsonObject o, String k, int d) { return o.has(k) ? getAsInt(o, k) : d; }
    public static float getAsFloat(JsonObject o, String k, float d) { return o.has(k) ? as(o.get(k), k, GsonHelper::num, JsonElement::getAsFloat) : d; }
    public static boolean getAsBoolean(JsonObject o, String k, boolean d) {
        // Only JSON booleans pass here; Minecraft's accepts any primitive, read with getAsBoolean.
        return o.has(k) ? as(o.get(k), k, e -> e instanceof JsonPrimitive p && p.isBoolean(), JsonElement::getAsBoolean) : d;
    }
}
