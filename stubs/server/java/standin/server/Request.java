// Stand-in for the app's backend (which can't be had): one request as the app's HTTP client sends it:
// query parameters, form bodies (urlencoded or multipart with files), JSON or XML bodies.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Request {
    /** An uploaded file part of a multipart body. */
    public static final class Upload {
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        Upload(String fileName, String contentType, byte[] data) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    public final String method;
    /** The path without its leading slash, decoded, e.g. "getColumnHomePageData" or "amc/client/listServiceInfo". */
    public final String path;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final Map<String, Upload> files = new LinkedHashMap<>();
    private final byte[] body;
    private final String base;
    private final Store store;

    private Request(String method, String path, byte[] body, String base, Store store) {
        this.method = method;
        this.path = path;
        this.body = body;
        this.base = base;
        this.store = store;
    }

    static Request read(HttpExchange ex, Store store) throws IOException {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) host = "127.0.0.1:" + ex.getLocalAddress().getPort();
        String path = ex.getRequestURI().getPath();
        while (path.startsWith("/")) path = path.substring(1);
        Request r = new Request(ex.getRequestMethod(), path, body, "http://" + host + "/", store);
        r.form(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (body.length > 0) {
            if (lower.startsWith("multipart/")) r.multipart(type);
            else if (lower.contains("json")) r.json();
            else if (lower.isEmpty() || lower.startsWith("application/x-www-form-urlencoded")) r.form(new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    private void add(String name, String value) {
        params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            add(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void json() {
        try {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (!e.isJsonObject()) return;
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                JsonElement v = m.getValue();
                add(m.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } catch (RuntimeException ignored) {
            // not JSON after all: the body stays readable through bodyText()
        }
    }

    private void multipart(String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = type.substring(b + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) boundary = boundary.substring(0, semi);
        // ISO-8859-1 maps bytes 1:1 to chars, so indexes found in the string are byte offsets
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary.trim();
        int pos = all.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (all.startsWith("--", start)) break;
            int next = all.indexOf(delim, start);
            if (next < 0) break;
            int headEnd = all.indexOf("\r\n\r\n", start);
            if (headEnd > 0 && headEnd < next) {
                String head = all.substring(start, headEnd);
                int contentEnd = next >= 2 && all.startsWith("\r\n", next - 2) ? next - 2 : next;
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, contentEnd);
                String name = headerValue(head, "name");
                String fileName = headerValue(head, "filename");
                if (name != null) {
                    if (fileName != null) {
                        String ct = null;
                        for (String line : head.split("\r\n")) {
                            if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) ct = line.substring(13).trim();
                        }
                        files.put(name, new Upload(fileName, ct, content));
                        add(name, fileName);
                    } else {
                        add(name, new String(content, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next;
        }
    }

    private static String headerValue(String head, String key) {
        String marker = "; " + key + "=\"";
        int i = head.indexOf(marker);
        if (i < 0) return null;
        int from = i + marker.length();
        int to = head.indexOf('"', from);
        return to < 0 ? null : new String(head.substring(from, to).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    /** The first non-empty value among the given parameter names, or null. */
    public String param(String... names) {
        for (String n : names) {
            List<String> v = params.get(n);
            if (v != null && !v.isEmpty() && v.get(0) != null && !v.get(0).isEmpty()) return v.get(0);
        }
        return null;
    }

    public String str(String name, String def) {
        String v = param(name);
        return v == null ? def : v;
    }

    /** The first of the names that holds an integer, else def (hidden or garbled values count as absent). */
    public int integer(int def, String... names) {
        for (String n : names) {
            String v = param(n);
            if (v == null) continue;
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException ignored) {
                // try the next name
            }
        }
        return def;
    }

    public List<String> all(String name) {
        List<String> v = params.get(name);
        return v == null ? new ArrayList<>() : v;
    }

    public Map<String, List<String>> params() {
        return params;
    }

    public Map<String, Upload> files() {
        return files;
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** "http://host:port/" as the client addressed this server. */
    public String base() {
        return base;
    }

    public Store store() {
        return store;
    }

    /** The logged-in member the app names (memberId, userId or member_id), or null for a guest. */
    public String member() {
        String m = param("memberId", "userId", "member_id");
        return m == null || m.equals("0") || m.equals("-1") ? null : m;
    }
}
