// Stand-in for the app's backend (which can't be had): radio (channel type 2) — the live channel with its
// streams, the picked columns, a column's audio page by page and one audio's detail (its play URL; each
// opening counts as a play). Channel actions are shared with TV (type 1): other types go to the action that
// was installed before this one, if any.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class AudioActions {
    static final int RADIO = 2;

    private AudioActions() {}

    static void install(Map<String, Action> t) {
        radio(t, "listChannel", req -> {
            JsonObject d = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonElement c : audio(req).getAsJsonArray("channels")) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "name", "imageUrl"}) o.add(k, c.getAsJsonObject().get(k));
                list.add(o);
            }
            d.add("audioList", list);
            return Reply.ok(d);
        });
        radio(t, "getChannelInfo", req -> {
            JsonObject c = audio(req).getAsJsonArray("channels").get(0).getAsJsonObject().deepCopy();
            for (JsonElement s : c.getAsJsonArray("streamList")) {
                JsonObject o = s.getAsJsonObject();
                o.addProperty("streamURL", req.base() + Store.s(o, "streamURL"));
            }
            return Reply.ok(c);
        });
        radio(t, "getEssenceChannel", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement c : audio(req).getAsJsonArray("columns")) {
                JsonObject o = new JsonObject();
                o.add("columnId", c.getAsJsonObject().get("columnId"));
                o.add("columnName", c.getAsJsonObject().get("columnTitle"));
                o.add("columnListPicUrl", c.getAsJsonObject().get("columnListPicUrl"));
                list.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            return Reply.ok(d);
        });
        Action prevColumn = t.get("getColumnByColumnId");
        t.put("getColumnByColumnId", req -> {
            JsonObject c = column(req, req.integer(0, "columnId", "id"));
            if (c != null) return Reply.ok(c);
            return prevColumn != null ? prevColumn.handle(req) : Reply.fail("栏目不存在");
        });
        t.put("getAudioColumnHomePageData", AudioActions::columnPage);
        t.put("getAudioContentById", AudioActions::content);
    }

    /** Installs a type-2 action, handing any other type to the action already under that name. */
    private static void radio(Map<String, Action> t, String name, Action radio) {
        Action prev = t.get(name);
        t.put(name, req -> {
            if (req.integer(0, "type") == RADIO) return radio.handle(req);
            return prev != null ? prev.handle(req) : Reply.fail("未知的频道类型");
        });
    }

    private static JsonObject audio(Request req) {
        return req.store().object("audio");
    }

    private static JsonObject column(Request req, int id) {
        for (JsonElement c : audio(req).getAsJsonArray("columns")) {
            if (Store.i(c.getAsJsonObject(), "columnId", 0) == id) return c.getAsJsonObject();
        }
        return null;
    }

    /** Play counts per audio, seeded from the data. */
    private static Map<Integer, Integer> plays(Store s) {
        return s.state("audioPlays", java.util.HashMap::new);
    }

    private static JsonObject item(Request req, JsonObject a) {
        JsonObject o = a.deepCopy();
        int id = Store.i(a, "contentId", 0);
        o.addProperty("id", id);
        o.addProperty("playCount", plays(req.store()).getOrDefault(id, Store.i(a, "playCount", 0)));
        o.addProperty("playUrl", req.base() + Store.s(a, "playUrl"));
        return o;
    }

    /** columnId, pageNo from 0, pageSize: {list, total, shareURL} newest first. */
    private static Reply columnPage(Request req) {
        int id = req.integer(0, "columnId", "column");
        JsonObject c = column(req, id);
        if (c == null) return Reply.fail("栏目不存在");
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : audio(req).getAsJsonArray("items")) {
            if (Store.i(e.getAsJsonObject(), "columnId", 0) == id) l.add(item(req, e.getAsJsonObject()));
        }
        l.sort((a, b) -> Store.s(b, "publishTime").compareTo(Store.s(a, "publishTime")));
        JsonObject d = Paging.page(l, req, 0);
        d.add("shareURL", c.get("shareURL"));
        return Reply.ok(d);
    }

    /** contentId: the audio with its absolute playUrl; counts one play. */
    private static Reply content(Request req) {
        int id = req.integer(0, "contentId", "id");
        for (JsonElement e : audio(req).getAsJsonArray("items")) {
            JsonObject a = e.getAsJsonObject();
            if (Store.i(a, "contentId", 0) != id) continue;
            plays(req.store()).put(id, Store.i(item(req, a), "playCount", 0) + 1);
            return Reply.ok(item(req, a));
        }
        return Reply.fail("音频不存在");
    }
}
