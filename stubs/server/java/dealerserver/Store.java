package dealerserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The in-memory store: every table of seed.json as a list of JSON objects, the logged-in
 * sessions and the uploaded images. Handlers read and change it under the server's lock.
 *
 * Seed times may be written relative to the day of the last reset, so that "today", "this week"
 * and "this month" hold data: "@D-3 10:00:00" is three days ago at 10:00:00, "@M-1" is last
 * month (yyyy-MM), "@M+0-05" is the 5th of this month, "@Y-1" is last year (yyyy).
 */
public class Store {

    public static final String SEED = "/dealerserver/seed.json";

    private final Map<String, JsonArray> tables = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private Date now;

    public Store() {
        reset();
    }

    /** Forgets every change, session and image, and loads the seed again. */
    public synchronized void reset() {
        now = new Date();
        tables.clear();
        sessions.clear();
        images.clear();
        InputStream in = Store.class.getResourceAsStream(SEED);
        if (in == null) {
            throw new IllegalStateException(SEED + " is not on the class path");
        }
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject seed = JsonParser.parseReader(r).getAsJsonObject();
            for (Entry<String, JsonElement> e : seed.entrySet()) {
                if (e.getValue().isJsonArray()) {
                    tables.put(e.getKey(), (JsonArray) resolveTimes(e.getValue()));
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read " + SEED, e);
        }
        // JSON texts kept as strings by the app (order content, coupon order logs, group
        // filters, order address, exchange request reasons) may be written as plain JSON in the seed file.
        stringify("orders", "content");
        stringify("orders", "address");
        stringify("couponOrders", "content");
        stringify("couponOrders", "timeContent");
        stringify("userGroups", "content");
        stringify("exchanges", "content");
    }

    private void stringify(String table, String key) {
        for (JsonObject o : rows(table)) {
            JsonElement v = o.get(key);
            if (v != null && (v.isJsonObject() || v.isJsonArray())) {
                o.addProperty(key, v.toString());
            }
        }
    }

    private static final Pattern REL = Pattern.compile("^@([DMY])([+-]\\d+)(.*)$", Pattern.DOTALL);

    private JsonElement resolveTimes(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(resolveTimes(x));
            }
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                out.add(x.getKey(), resolveTimes(x.getValue()));
            }
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = REL.matcher(e.getAsString());
            if (m.matches()) {
                int off = Integer.parseInt(m.group(2).replace("+", ""));
                Calendar c = Calendar.getInstance();
                c.setTime(now);
                String fmt;
                if ("D".equals(m.group(1))) {
                    c.add(Calendar.DAY_OF_MONTH, off);
                    fmt = "yyyy-MM-dd";
                } else if ("M".equals(m.group(1))) {
                    c.set(Calendar.DAY_OF_MONTH, 1);
                    c.add(Calendar.MONTH, off);
                    fmt = "yyyy-MM";
                } else {
                    c.add(Calendar.YEAR, off);
                    fmt = "yyyy";
                }
                return new JsonPrimitive(new SimpleDateFormat(fmt).format(c.getTime()) + m.group(3));
            }
        }
        return e;
    }

    // ---------------------------------------------------------------- tables

    /** The rows of a table (the live objects; changes stay). An unknown table is created empty. */
    public List<JsonObject> rows(String table) {
        JsonArray a = tables.get(table);
        if (a == null) {
            a = new JsonArray();
            tables.put(table, a);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The row whose key equals id, or null. */
    public JsonObject find(String table, String key, long id) {
        for (JsonObject o : rows(table)) {
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsLong() == id) {
                return o;
            }
        }
        return null;
    }

    public JsonObject find(String table, long id) {
        return find(table, "id", id);
    }

    /** Like find, but an unknown id is an error answer with the given message. */
    public JsonObject get(String table, long id, String missing) {
        JsonObject o = find(table, id);
        if (o == null) {
            throw new ApiError(missing);
        }
        return o;
    }

    /** Adds a row with the next free id (kept under idKey) and returns it. */
    public JsonObject insert(String table, String idKey, JsonObject row) {
        long max = 0;
        for (JsonObject o : rows(table)) {
            if (o.has(idKey)) {
                max = Math.max(max, o.get(idKey).getAsLong());
            }
        }
        row.addProperty(idKey, max + 1);
        tables.get(table).add(row);
        return row;
    }

    public JsonObject insert(String table, JsonObject row) {
        return insert(table, "id", row);
    }

    public boolean delete(String table, JsonObject row) {
        return tables.get(table).remove(row);
    }

    // ---------------------------------------------------------------- sessions

    public String login(int eId) {
        String guid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(guid, eId);
        return guid;
    }

    /** The employee id of a session, or null. */
    public Integer session(String guid) {
        return guid == null ? null : sessions.get(guid);
    }

    // ---------------------------------------------------------------- images

    public String saveImage(byte[] data, String ext) {
        String name = "img" + (images.size() + 1) + "." + ext;
        images.put(name, data);
        return name;
    }

    public byte[] image(String name) {
        return images.get(name);
    }

    // ---------------------------------------------------------------- time

    public static final String FULL = "yyyy-MM-dd HH:mm:ss";

    public String now() {
        return new SimpleDateFormat(FULL).format(new Date());
    }

    public String now(String fmt) {
        return new SimpleDateFormat(fmt).format(new Date());
    }

    /** Dates in these formats compare as text; a shorter one is padded to the start of its span. */
    public static String pad(String t, boolean end) {
        if (t == null) {
            return null;
        }
        String lo = "0000-01-01 00:00:00";
        String hi = "9999-12-31 23:59:59";
        if (t.length() >= lo.length()) {
            return t;
        }
        return t + (end ? hi : lo).substring(t.length());
    }

    /** True when time lies in [start, end]; a missing bound is open. */
    public static boolean between(String time, String start, String end) {
        if (time == null) {
            return start == null && end == null;
        }
        if (start != null && time.compareTo(pad(start, false)) < 0) {
            return false;
        }
        return end == null || time.compareTo(pad(end, true)) <= 0;
    }

    // ---------------------------------------------------------------- JSON helpers

    public static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public static int i(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        try {
            return (int) e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    public static double d(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        try {
            return e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    public static boolean intIn(JsonObject o, String key, int v) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) {
            return false;
        }
        for (JsonElement x : e.getAsJsonArray()) {
            if (x.getAsInt() == v) {
                return true;
            }
        }
        return false;
    }

    public static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** A shallow copy, with the given keys left out. */
    public static JsonObject copy(JsonObject o, String... without) {
        JsonObject c = new JsonObject();
        outer:
        for (Entry<String, JsonElement> e : o.entrySet()) {
            for (String w : without) {
                if (w.equals(e.getKey())) {
                    continue outer;
                }
            }
            c.add(e.getKey(), e.getValue().deepCopy());
        }
        return c;
    }

    /** One page (1-based) of a list. */
    public static <T> List<T> page(List<T> all, Req r) {
        int size = r.integer("pageSize", 10);
        int num = Math.max(1, r.integer("pageNum", 1));
        if (size <= 0) {
            return all;
        }
        long from = (long) (num - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    public static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }
}
