package com.lordavex.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

/**
 * JSON helpers of the backend stand-in: building objects, reading values the loose way the app's
 * models read them (optString), and the answer envelope
 * {"status":{"succeed":1|0,"error_code":…,"error_desc":…},"data":…}.
 */
public final class Json {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }

    /** An object from key/value pairs; values may be String, Number, Boolean, JsonElement or null. */
    public static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], el(keysAndValues[i + 1]));
        }
        return o;
    }

    public static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    public static JsonElement el(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        if (value instanceof String) {
            return new JsonPrimitive((String) value);
        }
        if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        }
        if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        return new JsonPrimitive(String.valueOf(value));
    }

    /** Parses text into an object; blank or non-object text gives an empty object. */
    public static JsonObject parseObject(String text) {
        if (text == null || text.trim().isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement e = new JsonParser().parse(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** The value as text, like org.json's optString: "" when absent or null. */
    public static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int integer(JsonObject o, String key, int fallback) {
        String s = str(o, key).trim();
        if (s.isEmpty()) {
            return fallback;
        }
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static double number(JsonObject o, String key, double fallback) {
        String s = str(o, key).trim();
        if (s.isEmpty()) {
            return fallback;
        }
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static JsonObject child(JsonObject o, String key) {
        if (o == null || !o.has(key) || !o.get(key).isJsonObject()) {
            return new JsonObject();
        }
        return o.getAsJsonObject(key);
    }

    public static JsonArray array(JsonObject o, String key) {
        if (o == null || !o.has(key) || !o.get(key).isJsonArray()) {
            return new JsonArray();
        }
        return o.getAsJsonArray(key);
    }

    /** A copy of o holding only the given keys (those o has). */
    public static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) {
                r.add(k, o.get(k).deepCopy());
            }
        }
        return r;
    }

    /** Money as the app shows it: two decimals, e.g. 520 gives "520.00". */
    public static String money(double value) {
        return String.format(java.util.Locale.US, "%.2f", value);
    }

    // ---- the answer envelope ----

    public static JsonObject status(int succeed, int errorCode, String errorDesc) {
        JsonObject s = new JsonObject();
        s.addProperty("succeed", succeed);
        if (succeed != 1) {
            s.addProperty("error_code", errorCode);
            s.addProperty("error_desc", errorDesc);
        }
        return s;
    }

    /** A succeeded answer carrying data (any value; null leaves "data" out). */
    public static JsonObject ok(Object data) {
        JsonObject r = new JsonObject();
        r.add("status", status(1, 0, null));
        if (data != null) {
            r.add("data", el(data));
        }
        return r;
    }

    /** A succeeded list answer with the "paginated" block the app's PAGINATED reads. */
    public static JsonObject ok(JsonArray data, Page page) {
        JsonObject r = ok(page.slice(data));
        r.add("paginated", page.paginated(data.size()));
        return r;
    }

    public static JsonObject error(int errorCode, String errorDesc) {
        JsonObject r = new JsonObject();
        r.add("status", status(0, errorCode, errorDesc));
        return r;
    }

    public static String write(JsonElement e) {
        return GSON.toJson(e);
    }
}
