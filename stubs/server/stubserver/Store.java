/*
 * Part of the stand-in for the licence authority's REST API, which can't be reached here
 * (stubs/server, see StubServer). Holds the records of stubs/data/stubdata.json in memory and the
 * small JSON, key and date helpers the endpoints share.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class Store {

    final JsonObject root;

    private Store(JsonObject root) {
        this.root = root;
    }

    /** Loads /stubdata.json from the class path, else stubs/data/stubdata.json under the working directory. */
    static Store load() {
        try (InputStream in = open("/stubdata.json", "stubdata.json")) {
            if (in == null) {
                throw new IllegalStateException("stubdata.json not found on the class path or in stubs/data/");
            }
            return new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A data file: class path resource first, then stubs/data/ relative to the working directory. */
    static InputStream open(String resource, String relative) throws IOException {
        InputStream in = Store.class.getResourceAsStream(resource);
        if (in != null) {
            return in;
        }
        File f = new File("stubs/data", relative);
        return f.isFile() ? new FileInputStream(f) : null;
    }

    JsonObject settings() {
        return root.getAsJsonObject("settings");
    }

    /** A top-level list of the data file as objects (created empty when absent). */
    List<JsonObject> list(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : root.getAsJsonArray(name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    void add(String name, JsonObject record) {
        list(name);
        root.getAsJsonArray(name).add(record);
    }

    /** First record of a list whose integer key equals id, or null. */
    JsonObject find(String name, String key, int id) {
        for (JsonObject o : list(name)) {
            if (num(o, key) == id) {
                return o;
            }
        }
        return null;
    }

    /** Text of the record with that id ("" when absent). */
    String text(String name, String key, int id) {
        JsonObject o = find(name, key, id);
        return o == null ? "" : str(o, "stxt");
    }

    int maxId(String name, String key) {
        int max = 0;
        for (JsonObject o : list(name)) {
            max = Math.max(max, num(o, key));
        }
        return max;
    }

    // ---- JSON helpers (request keys are matched case-insensitively) ----

    static JsonElement field(JsonObject o, String key) {
        if (o == null) {
            return null;
        }
        if (o.has(key)) {
            return o.get(key);
        }
        for (String k : o.keySet()) {
            if (k.equalsIgnoreCase(key)) {
                return o.get(k);
            }
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = field(o, key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key) {
        try {
            return (int) Double.parseDouble(str(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double dbl(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String key) {
        return "true".equalsIgnoreCase(str(o, key).trim());
    }

    static JsonObject objField(JsonObject o, String key) {
        JsonElement e = field(o, key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray arrField(JsonObject o, String key) {
        JsonElement e = field(o, key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static List<Integer> ints(JsonObject o, String key) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : arrField(o, key)) {
            if (e.isJsonPrimitive()) {
                out.add(e.getAsInt());
            }
        }
        return out;
    }

    /** Builds an object from key/value pairs; values are String, Number, Boolean, JsonElement or null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        return new JsonPrimitive(v.toString());
    }

    static JsonArray arr(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    // ---- keys as typed by users ----

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    /** Upper case without spaces and hyphens: plates, ticket, passport and consignment numbers. */
    static String norm(String s) {
        return s == null ? "" : s.trim().toUpperCase(Locale.ROOT).replaceAll("[\\s-]", "");
    }

    static boolean isCnic(String s) {
        return s != null && s.trim().matches("\\d{5}-\\d{7}-\\d");
    }

    static boolean isCell(String s) {
        return digits(s).length() == 11 && digits(s).startsWith("03");
    }

    // ---- dates: the data file holds yyyy-MM-dd and HH:mm ----

    static final DateTimeFormatter DMY = new DateTimeFormatterBuilder().parseCaseInsensitive()
            .appendPattern("dd-MMM-yyyy").toFormatter(Locale.ENGLISH);
    private static final DateTimeFormatter TIME12 = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

    static LocalDate date(String iso) {
        return iso == null || iso.length() < 10 ? null : LocalDate.parse(iso.substring(0, 10));
    }

    /** "2025-03-05" → "05-Mar-2025"; "" stays "". */
    static String dmy(String iso) {
        LocalDate d = date(iso);
        return d == null ? "" : d.format(DMY);
    }

    /** "18:40" → "06:40 PM". */
    static String time12(String hm) {
        return hm == null || hm.isEmpty() ? "" : LocalTime.parse(hm).format(TIME12);
    }

    /** yyyy-MM-dd[THH:mm[:ss]] → yyyy-MM-ddTHH:mm:ss. */
    static String isoDateTime(String s) {
        if (s == null || s.length() < 10) {
            return "";
        }
        return s.length() == 10 ? s + "T00:00:00" : LocalDateTime.parse(s).format(ISO);
    }

    static String nowIso() {
        return LocalDateTime.now().withNano(0).format(ISO);
    }

    /** A date as the app sends it: dd-MMM-yyyy, yyyy-MM-dd or ISO date-time; null if none of these. */
    static LocalDate parseUserDate(String s) {
        String t = s == null ? "" : s.trim();
        try {
            return LocalDate.parse(t, DMY);
        } catch (RuntimeException notDmy) {
            try {
                return LocalDate.parse(t.length() > 10 ? t.substring(0, 10) : t);
            } catch (RuntimeException notIso) {
                return null;
            }
        }
    }
}
