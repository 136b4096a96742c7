/*
 * The backend stand-in's state: JSON objects by kind and id, seeded from one data file, with the
 * paging and formatting helpers the handlers share. Seed text "now+3d" / "now-2h" / "now+30m"
 * becomes a time that far from the start.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class Store {
    static final Gson GSON = new Gson();
    private static final Pattern REL = Pattern.compile("now([+-]\\d+)([dhm])");

    final Map<String, Map<Long, JsonObject>> kinds = new HashMap<>();
    final JsonObject config;
    final JsonObject pages;

    Store(String seedPath) {
        JsonObject seed;
        try {
            seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedPath)),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed file " + seedPath + " not readable", e);
        }
        seed = resolve(seed).getAsJsonObject();
        config = seed.getAsJsonObject("config");
        pages = seed.getAsJsonObject("pages");
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                for (JsonElement x : e.getValue().getAsJsonArray()) {
                    add(e.getKey(), x.getAsJsonObject());
                }
            }
        }
    }

    private static JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(en -> o.add(en.getKey(), resolve(en.getValue())));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(resolve(x)));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = REL.matcher(e.getAsString());
            if (m.matches()) {
                long unit = m.group(2).equals("d") ? 86400000L : m.group(2).equals("h") ? 3600000L : 60000L;
                return new JsonPrimitive(fmt(System.currentTimeMillis() + Long.parseLong(m.group(1)) * unit));
            }
        }
        return e;
    }

    Map<Long, JsonObject> kind(String kind) {
        return kinds.computeIfAbsent(kind, k -> new LinkedHashMap<>());
    }

    /** Adds the object, giving it the next id when it has none, and answers it. */
    JsonObject add(String kind, JsonObject o) {
        Map<Long, JsonObject> m = kind(kind);
        if (!o.has("id")) {
            long next = m.keySet().stream().mapToLong(Long::longValue).max().orElse(0) + 1;
            o.addProperty("id", next);
        }
        if (!o.has("createTime")) {
            o.addProperty("createTime", fmt(System.currentTimeMillis()));
        }
        m.put(o.get("id").getAsLong(), o);
        return o;
    }

    JsonObject find(String kind, long id) {
        return kind(kind).get(id);
    }

    JsonObject get(String kind, long id) {
        JsonObject o = find(kind, id);
        if (o == null) {
            throw new BackendServer.ApiError(404, "记录不存在");
        }
        return o;
    }

    void remove(String kind, long id) {
        kind(kind).remove(id);
    }

    List<JsonObject> all(String kind) {
        return new ArrayList<>(kind(kind).values());
    }

    List<JsonObject> where(String kind, Predicate<JsonObject> p) {
        return kind(kind).values().stream().filter(p).collect(Collectors.toList());
    }

    /** Newest first: the order lists, comments and messages are shown in. */
    static List<JsonObject> newest(List<JsonObject> l) {
        List<JsonObject> r = new ArrayList<>(l);
        r.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        return r;
    }

    /** A page object as the app's list beans parse it: recordList, total, size, current. */
    static JsonObject page(List<JsonObject> items, BackendServer.Req r, Function<JsonObject, JsonElement> view) {
        int index = (int) Math.max(1, r.num("pageIndex", 1));
        int size = (int) Math.max(1, Math.min(Integer.MAX_VALUE, r.num("pageSize", 10)));
        JsonArray list = new JsonArray();
        long from = (long) (index - 1) * size;
        for (long i = from; i < items.size() && i < from + size; i++) {
            list.add(view.apply(items.get((int) i)));
        }
        return o("recordList", list, "total", items.size(), "size", size, "current", index);
    }

    static JsonArray arr(List<JsonObject> items, Function<JsonObject, JsonElement> view) {
        JsonArray a = new JsonArray();
        items.forEach(x -> a.add(view.apply(x)));
        return a;
    }

    /** A JSON object from key/value pairs; values go through Gson. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE
                    : v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long n(JsonObject o, String k) {
        String v = s(o, k);
        try {
            return v.isEmpty() ? 0 : new BigDecimal(v).longValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static BigDecimal money(String v) {
        try {
            return new BigDecimal(v.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            return BigDecimal.ZERO.setScale(2);
        }
    }

    static String fmt(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static long time(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    static String now() {
        return fmt(System.currentTimeMillis());
    }
}
