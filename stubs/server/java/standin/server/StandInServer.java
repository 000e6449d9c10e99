// Stand-in for the app's backend (which can't be had): a small HTTP server on the JDK's com.sun.net.httpserver,
// serving the app's actions from the seed data in stubs/server/data and keeping what the app posts in memory.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Actions are served at /&lt;actionName&gt; (any path prefix is accepted, the last segment names the action);
 * fixed addresses are registered under their full path. Paths with a {@code commend} or {@code act} parameter
 * are first looked up as {@code <path>#<command>}. Table keys ending in "*" match a path prefix (the longest wins).
 */
public final class StandInServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Map<String, Action> actions = new HashMap<>();

    private StandInServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        Areas.installAll(actions);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
    }

    /** Starts on 127.0.0.1:port (0 = a free port). */
    public static StandInServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            StandInServer server = new StandInServer(http, new Store(Store.locateDataDir()));
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("stand-in server at " + server.baseUrl() + " (data " + server.store.dir() + ", "
                + server.actions.size() + " actions)");
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Request req = Request.read(ex, store);
            Action action = find(req);
            if (action == null) {
                reply = Reply.fail("未知接口: " + req.path).status(404);
            } else if (req.path.startsWith("img/")) {
                reply = action.handle(req);
            } else {
                synchronized (store) {
                    reply = action.handle(req);
                }
            }
            byte[] body = reply.body(req.base());
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            }
        } catch (Exception e) {
            byte[] body = Reply.fail("服务器错误: " + e).body("");
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            ex.sendResponseHeaders(500, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } finally {
            ex.close();
        }
    }

    private Action find(Request req) {
        String path = req.path;
        String last = path.substring(path.lastIndexOf('/') + 1);
        List<String> keys = new ArrayList<>();
        String cmd = req.param("commend", "act");
        if (cmd != null) {
            keys.add(path + "#" + cmd);
            keys.add(last + "#" + cmd);
        }
        keys.add(path);
        keys.add(last);
        for (String k : keys) {
            Action a = actions.get(k);
            if (a != null) return a;
        }
        Action best = null;
        int bestLength = -1;
        for (Map.Entry<String, Action> e : actions.entrySet()) {
            String k = e.getKey();
            if (k.endsWith("*") && k.length() > bestLength && path.startsWith(k.substring(0, k.length() - 1))) {
                best = e.getValue();
                bestLength = k.length();
            }
        }
        return best;
    }
}
