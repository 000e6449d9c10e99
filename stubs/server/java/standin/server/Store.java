// Stand-in for the app's backend (which can't be had): the server's state — seed data loaded from
// stubs/server/data (system property standin.data overrides the folder) and what the app posts, in memory.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public final class Store {
    private final File dir;
    private final Map<String, JsonElement> data = new HashMap<>();
    private final Map<String, Object> state = new HashMap<>();
    private int lastId = 100000;

    public Store(File dir) {
        this.dir = dir;
    }

    /** System property standin.data, else stubs/server/data under the working directory or one of its parents. */
    static File locateDataDir() {
        String p = System.getProperty("standin.data");
        if (p != null && !p.isEmpty()) return new File(p);
        for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File f = new File(d, "stubs/server/data");
            if (f.isDirectory()) return f;
        }
        return new File("stubs/server/data");
    }

    public File dir() {
        return dir;
    }

    /** The parsed data/&lt;name&gt;.json, loaded once; changes made to it last while the server runs. */
    public synchronized JsonElement data(String name) {
        JsonElement e = data.get(name);
        if (e == null) {
            try {
                e = JsonParser.parseString(new String(Files.readAllBytes(new File(dir, name + ".json").toPath()), StandardCharsets.UTF_8));
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
            data.put(name, e);
        }
        return e;
    }

    public JsonArray array(String name) {
        return data(name).getAsJsonArray();
    }

    public JsonObject object(String name) {
        return data(name).getAsJsonObject();
    }

    /** Named in-memory state (lists, maps) that areas keep; created on first use. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T state(String key, Supplier<T> init) {
        return (T) state.computeIfAbsent(key, k -> init.get());
    }

    /** A fresh id for something posted. */
    public synchronized int nextId() {
        return ++lastId;
    }

    /** Points of a member: the balance and the ledger other areas add to. */
    public int points(String member) {
        Integer p = this.<Map<String, Integer>>state("points", HashMap::new).get(member);
        return p == null ? 0 : p;
    }

    public int addPoints(String member, int n) {
        Map<String, Integer> m = state("points", HashMap::new);
        return m.merge(member, n, Integer::sum);
    }

    // JSON helpers

    public static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public static int i(JsonObject o, String key, int def) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return def;
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            return def;
        }
    }

    /** The first object of a whose key holds value, or null. */
    public static JsonObject find(JsonArray a, String key, int value) {
        for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject();
            if (i(o, key, Integer.MIN_VALUE) == value) return o;
        }
        return null;
    }
}
