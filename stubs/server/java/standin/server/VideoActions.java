// Stand-in for the app's backend (which can't be had): TV channels with their live streams, featured video
// columns, a column's card and its videos — from data/video.json.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Channels and columns carry a type (1 = TV); stream and video URLs are listed, not served. */
final class VideoActions {
    private VideoActions() {}

    static void install(Map<String, Action> t) {
        t.put("listTvChannel", VideoActions::channels);
        t.put("getTvChannelInfo", VideoActions::channelInfo);
        t.put("getEssenceVideoColumn", VideoActions::essence);
        t.put("getVideoColumnByColumnId", VideoActions::column);
        t.put("listVideoColumnContent", VideoActions::columnVideos);
    }

    private static JsonArray all(Store s, String name) {
        return s.object("video").getAsJsonArray(name);
    }

    private static List<JsonObject> ofType(Store s, String name, int type) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : all(s, name)) if (Store.i(e.getAsJsonObject(), "type", 0) == type) l.add(e.getAsJsonObject());
        return l;
    }

    /** data.videoList: the channels of the type, {id, name, imageUrl}. */
    private static Reply channels(Request req) {
        JsonArray a = new JsonArray();
        for (JsonObject c : ofType(req.store(), "channels", req.integer(1, "type"))) {
            JsonObject v = new JsonObject();
            v.addProperty("id", Store.i(c, "id", 0));
            v.addProperty("name", Store.s(c, "name"));
            v.addProperty("imageUrl", Store.s(c, "imageUrl"));
            a.add(v);
        }
        JsonObject o = new JsonObject();
        o.add("videoList", a);
        return Reply.ok(o);
    }

    /** The channel with its streams {name, streamURL, isdefault}. */
    private static Reply channelInfo(Request req) {
        JsonObject c = Store.find(all(req.store(), "channels"), "id", req.integer(0, "id", "channelId"));
        return c == null ? Reply.fail("频道不存在") : Reply.ok(c);
    }

    private static JsonObject card(JsonObject col) {
        JsonObject v = col.deepCopy();
        v.remove("videos");
        return v;
    }

    /** data.list: the featured columns of the type, {columnId, columnTitle, intro, columnListPicUrl}. */
    private static Reply essence(Request req) {
        JsonArray a = new JsonArray();
        for (JsonObject col : ofType(req.store(), "columns", req.integer(1, "type"))) a.add(card(col));
        JsonObject o = new JsonObject();
        o.add("list", a);
        return Reply.ok(o);
    }

    private static Reply column(Request req) {
        JsonObject col = Store.find(all(req.store(), "columns"), "columnId", req.integer(0, "columnId", "id"));
        return col == null ? Reply.fail("栏目不存在") : Reply.ok(card(col));
    }

    /** A page of the column's videos (newest first), total and the column's share page. */
    private static Reply columnVideos(Request req) {
        JsonObject col = Store.find(all(req.store(), "columns"), "columnId", req.integer(0, "columnId", "id"));
        if (col == null) return Reply.fail("栏目不存在");
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : col.getAsJsonArray("videos")) l.add(e.getAsJsonObject());
        l.sort((x, y) -> Store.s(y, "publishTime").compareTo(Store.s(x, "publishTime")));
        JsonObject o = Paging.page(l, req, 0);
        o.addProperty("shareURL", "/page/video_column_" + Store.i(col, "columnId", 0));
        return Reply.ok(o);
    }
}
