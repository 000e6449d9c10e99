// Stand-in for the app's backend (which can't be had): one answer, usually the JSON envelope {suc, message, data}.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class Reply {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** String values starting with one of these, and src="…" links with them in HTML, are server-relative links, answered as absolute URLs. */
    private static final String[] LOCAL = {"/img/", "/page/", "/video/"};

    int status = 200;
    final String contentType;
    private final JsonElement json;
    private final byte[] bytes;

    private Reply(String contentType, JsonElement json, byte[] bytes) {
        this.contentType = contentType;
        this.json = json;
        this.bytes = bytes;
    }

    /** {"suc":1,"message":"成功","data":data} */
    public static Reply ok(JsonElement data) {
        return ok("成功", data);
    }

    public static Reply ok(String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("suc", 1);
        o.addProperty("message", message);
        o.add("data", data == null ? new JsonObject() : data);
        return json(o);
    }

    /** {"suc":0,"message":message,"data":{}} */
    public static Reply fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("suc", 0);
        o.addProperty("message", message);
        o.add("data", new JsonObject());
        return json(o);
    }

    /** Any JSON document as the whole answer. */
    public static Reply json(JsonElement whole) {
        return new Reply("application/json;charset=utf-8", whole, null);
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(contentType, null, body);
    }

    public static Reply text(String contentType, String body) {
        return bytes(contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    public Reply status(int status) {
        this.status = status;
        return this;
    }

    byte[] body(String base) {
        if (json == null) return bytes;
        return GSON.toJson(absolute(json, base)).getBytes(StandardCharsets.UTF_8);
    }

    /** A copy of e with server-relative links made absolute against base ("http://host:port/"). */
    static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) o.add(m.getKey(), absolute(m.getValue(), base));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(absolute(x, base));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            for (String p : LOCAL) if (s.startsWith(p)) return new JsonPrimitive(base + s.substring(1));
            String html = s;   // an HTML body (an app page may show it from a file:/// template): its src="/img/…" links too
            for (String p : LOCAL) html = html.replace("src=\"" + p, "src=\"" + base + p.substring(1));
            return new JsonPrimitive(html);
        }
        return e;
    }
}
