// Stand-in for the app's backend (which can't be had): app start — system config, start ad, update check,
// open-app points, the node (city) list — plus the images and plain web pages the data links to.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

final class StartActions {
    private StartActions() {}

    static void install(Map<String, Action> t) {
        t.put("getSystemConfig", StartActions::systemConfig);
        t.put("getStartAdForNode", StartActions::startAd);
        t.put("getAppVersion", StartActions::checkUpdate);
        t.put("addScoreByOpenClient", StartActions::openAppPoints);
        t.put("listNode", StartActions::listNode);
        t.put("img/*", Png::serve);
        t.put("page/*", StartActions::page);
        t.put("zhengwu.html", req -> page(req, "portal"));
    }

    /** The settings the app keeps (ConfigKeep): study column, theme with the five main tabs, paper modules, mine grid. */
    private static Reply systemConfig(Request req) {
        JsonObject c = req.store().object("config").deepCopy();
        c.remove("version");
        c.remove("openAppPoints");
        c.remove("readPoints");
        c.remove("votePoints");
        return Reply.ok(c);
    }

    /** Start ad of a node: its own ads, else the ads for every node (nodeCode ""). adType 1 images, 2 video, 0 none. */
    private static Reply startAd(Request req) {
        String node = req.str("nodeCode", "");
        JsonArray ads = req.store().array("ads");
        JsonArray own = new JsonArray();
        JsonArray common = new JsonArray();
        for (JsonElement e : ads) {
            String n = Store.s(e.getAsJsonObject(), "nodeCode");
            if (n.equals(node) && !node.isEmpty()) own.add(e);
            else if (n.isEmpty()) common.add(e);
        }
        JsonArray chosen = own.size() > 0 ? own : common;
        int type = chosen.size() > 0 ? Store.i(chosen.get(0).getAsJsonObject(), "adType", 0) : 0;
        JsonArray list = new JsonArray();
        for (JsonElement e : chosen) if (type != 0 && Store.i(e.getAsJsonObject(), "adType", 0) == type) list.add(e);
        JsonObject d = new JsonObject();
        d.addProperty("adType", type);
        d.add("adList", list);
        return Reply.ok(d);
    }

    /** The latest version (versionCode, versionName, downloadUrl, updateContent, isForce); hasUpdate when newer than the versionCode sent. */
    private static Reply checkUpdate(Request req) {
        JsonObject v = req.store().object("config").getAsJsonObject("version").deepCopy();
        int mine = req.integer(0, "versionCode");
        v.addProperty("hasUpdate", Store.i(v, "versionCode", 0) > mine);
        return Reply.ok(v);
    }

    /** Points for opening the app, once a day per member: data.points (0 when already given today). */
    private static Reply openAppPoints(Request req) {
        String member = req.member();
        if (member == null) return Reply.fail("请先登录");
        Store store = req.store();
        Map<String, String> last = store.state("openAppDay", HashMap::new);
        String today = LocalDate.now().toString();
        int points = 0;
        if (!today.equals(last.get(member))) {
            last.put(member, today);
            points = Store.i(store.object("config"), "openAppPoints", 0);
            store.addPoints(member, points);
        }
        JsonObject d = new JsonObject();
        d.addProperty("points", points);
        d.addProperty("totalScore", store.points(member));
        return Reply.ok(points > 0 ? "打开客户端奖励积分" : "今日已领取", d);
    }

    /** Nodes under parentId (default 0): {list:[{nodeCode, name, parentId}]}. */
    private static Reply listNode(Request req) {
        int parent = req.integer(0, "parentId", "id");
        JsonArray list = new JsonArray();
        for (JsonElement e : req.store().array("nodes")) {
            if (Store.i(e.getAsJsonObject(), "parentId", 0) == parent) list.add(e);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        d.addProperty("total", list.size());
        return Reply.ok(d);
    }

    /** /page/&lt;name&gt;: a plain HTML page titled from pages.json (links the data gives: agreement, paper, portal...). */
    private static Reply page(Request req) {
        return page(req, req.path.substring("page/".length()));
    }

    private static Reply page(Request req, String name) {
        JsonObject pages = req.store().object("pages");
        String title = pages.has(name) ? pages.get(name).getAsString() : name;
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head>"
                + "<body><h1>" + esc(title) + "</h1><p>" + esc("/page/" + name) + "</p></body></html>";
        return Reply.text("text/html;charset=utf-8", html);
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
