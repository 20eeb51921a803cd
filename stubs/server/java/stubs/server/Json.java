// A stand-in for the app's server, for local runs and tests: small helpers over Gson's JSON tree,
// in which the server keeps all of its state.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

final class Json {
    /** Writes nulls, so every envelope key is present as the app's server sends it. */
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {}

    /** An object from key/value pairs: obj("a", 1, "b", "x"). Values go through Gson. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        return GSON.toJsonTree(v);
    }

    static JsonArray array(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) a.add(tree(item));
        return a;
    }

    /** The text of a string, number or boolean value; null when absent or JSON null. */
    static String str(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return null;
        return e.getAsString();
    }

    /** The first of the keys that holds a non-blank text. */
    static String firstStr(JsonObject o, String... keys) {
        for (String k : keys) {
            String v = str(o, k);
            if (v != null && !v.isBlank()) return v;
        }
        return null;
    }

    /** An integer from a number or a numeric text ("12", 12, 12.0); null otherwise. */
    static Integer integer(JsonObject o, String key) {
        return parseInt(str(o, key));
    }

    static Integer parseInt(String s) {
        if (s == null || s.isBlank()) return null;
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static int integer(JsonObject o, String key, int fallback) {
        Integer v = integer(o, key);
        return v == null ? fallback : v;
    }

    static boolean bool(JsonObject o, String key, boolean fallback) {
        String v = str(o, key);
        return v == null ? fallback : Boolean.parseBoolean(v);
    }

    static List<Integer> ints(JsonObject o, String key) {
        List<Integer> out = new ArrayList<>();
        if (o != null && o.get(key) instanceof JsonArray a)
            for (JsonElement e : a) if (!e.isJsonNull()) out.add(e.getAsInt());
        return out;
    }

    static void addInt(JsonObject o, String key, int value) {
        if (!(o.get(key) instanceof JsonArray)) o.add(key, new JsonArray());
        if (!ints(o, key).contains(value)) o.getAsJsonArray(key).add(value);
    }

    static void removeInt(JsonObject o, String key, int value) {
        if (!(o.get(key) instanceof JsonArray a)) return;
        for (int i = a.size() - 1; i >= 0; i--) if (a.get(i).getAsInt() == value) a.remove(i);
    }
}
