// Stand-in for the app's backend (which can't be had): media accounts — channels (categories, search, detail,
// columns and contents), subscriptions, the follow / newest feeds, message board, and the member's own media
// account (registration, review status, contents and statistics); an article's channel for its detail (NewsActions).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Channels come from data/media.json; their contents are seed articles (listed per channel column), so a tapped
 * media content opens as an article. Subscriptions (member → channel ids), media accounts (member → {selfMediaId,
 * status 1 none / 2 under review / 3 rejected / 4 passed, text}) and posted messages live in memory for the run.
 */
final class MediaActions {
    private MediaActions() {}

    static void install(Map<String, Action> t) {
        t.put("newestSelfContentList", req -> Reply.ok(Paging.page(groups(req, channels(req.store())), req, 0)));
        t.put("listRecommendFreChannelContent", req -> Reply.ok(Paging.page(groups(req, recommended(req.store())), req, 0)));
        t.put("mySubscribeSelfContentList", req -> Reply.ok(Paging.page(groups(req, subscribedChannels(req)), req, 0)));
        t.put("listRecommendOrSubscribeFreChannel", MediaActions::recommendOrSubscribe);
        t.put("getMySubscribeSelfMedia", req -> Reply.ok(list(views(req, subscribedChannels(req)))));
        t.put("subscribeFreChannel", MediaActions::subscribe);
        t.put("getSelfMediaCategoryList", req -> Reply.ok(list(req.store().object("media").getAsJsonArray("categories"))));
        t.put("listSelfMediaFreChannel", MediaActions::channelsOfCategory);
        t.put("searchSelfMedia", MediaActions::search);
        t.put("getSelfMediaFreChannel", MediaActions::detail);
        t.put("getSelfContentCategoryList", MediaActions::columns);
        t.put("getSelfContentList", MediaActions::columnContents);
        t.put("listSelfMediaMessagesLabel", req -> Reply.ok(req.store().object("media").getAsJsonArray("labels")));
        t.put("listSelfMediaMessages", MediaActions::messages);
        t.put("saveSelfMediaMessages", MediaActions::saveMessage);
        t.put("mySanYaStatus", MediaActions::status);
        t.put("registerSanYa", MediaActions::register);
        t.put("mySanYaContentList", MediaActions::myContents);
        t.put("mySanYaContentStatistics", MediaActions::statistics);
    }

    // ---- state ----

    static List<JsonObject> channels(Store s) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : s.object("media").getAsJsonArray("channels")) l.add(e.getAsJsonObject());
        return l;
    }

    private static List<JsonObject> recommended(Store s) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : channels(s)) if (c.has("recommend") && c.get("recommend").getAsBoolean()) l.add(c);
        return l;
    }

    private static JsonObject channel(Store s, int id) {
        return Store.find(s.object("media").getAsJsonArray("channels"), "id", id);
    }

    /** member → subscribed channel ids, in subscription order. */
    static Set<Integer> subscriptions(Store s, String member) {
        return s.<Map<String, Set<Integer>>>state("mediaSubscriptions", HashMap::new).computeIfAbsent(member, k -> new LinkedHashSet<>());
    }

    private static List<JsonObject> subscribedChannels(Request req) {
        List<JsonObject> l = new ArrayList<>();
        if (req.member() == null) return l;
        for (int id : subscriptions(req.store(), req.member())) l.add(channel(req.store(), id));
        return l;
    }

    /** member → media account; seeded from media.json "accounts". */
    private static Map<String, JsonObject> accounts(Store s) {
        return s.state("mediaAccounts", () -> {
            Map<String, JsonObject> m = new HashMap<>();
            for (JsonElement e : s.object("media").getAsJsonArray("accounts")) m.put(Store.s(e.getAsJsonObject(), "memberId"), e.getAsJsonObject().deepCopy());
            return m;
        });
    }

    private static List<JsonObject> messageList(Store s) {
        return s.state("mediaMessages", () -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : s.object("media").getAsJsonArray("messages")) l.add(e.getAsJsonObject().deepCopy());
            return l;
        });
    }

    // ---- views ----

    private static JsonObject list(JsonArray a) {
        JsonObject o = new JsonObject();
        o.add("list", a);
        return o;
    }

    private static int subscribeCount(Store s, JsonObject c) {
        int n = Store.i(c, "subscribeCount", 0);
        int id = Store.i(c, "id", 0);
        for (Set<Integer> ids : s.<Map<String, Set<Integer>>>state("mediaSubscriptions", HashMap::new).values()) if (ids.contains(id)) n++;
        return n;
    }

    /** A channel as the app's channel beans read it, with the asking member's subscribeStatus. */
    private static JsonObject view(Request req, JsonObject c) {
        JsonObject v = new JsonObject();
        int id = Store.i(c, "id", 0);
        v.addProperty("id", id);
        v.addProperty("freChannelId", id);
        v.addProperty("name", Store.s(c, "name"));
        v.addProperty("imgUrl", Store.s(c, "imgUrl"));
        v.addProperty("intro", Store.s(c, "intro"));
        v.addProperty("categoryId", Store.i(c, "categoryId", 0));
        v.addProperty("subscribeCount", subscribeCount(req.store(), c));
        v.addProperty("subscribeStatus", req.member() != null && subscriptions(req.store(), req.member()).contains(id) ? 1 : 0);
        return v;
    }

    /** The channel an article is listed in, for the article's detail: {selfMediaFreChannelId, name, subscribeStatus}, or null. */
    static JsonObject selfMediaFre(Store s, int articleId, String member) {
        for (JsonObject c : channels(s)) {
            for (JsonElement col : c.getAsJsonArray("columns")) {
                if (!col.getAsJsonObject().getAsJsonArray("articles").contains(new JsonPrimitive(articleId))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("selfMediaFreChannelId", Store.i(c, "id", 0));
                o.addProperty("name", Store.s(c, "name"));
                o.addProperty("subscribeStatus", member != null && subscriptions(s, member).contains(Store.i(c, "id", 0)));
                return o;
            }
        }
        return null;
    }

    private static JsonArray views(Request req, List<JsonObject> cs) {
        JsonArray a = new JsonArray();
        for (JsonObject c : cs) a.add(view(req, c));
        return a;
    }

    /** One media content built from its seed article: the fields MediaDetailContentBean / ContentList read. */
    private static JsonObject content(Store s, JsonObject channel, int articleId) {
        JsonObject a = NewsActions.article(s, articleId);
        JsonObject c = new JsonObject();
        int type = Store.i(a, "contentType", 5);
        c.addProperty("id", articleId);
        c.addProperty("contentId", articleId);
        c.addProperty("contentType", type);
        c.addProperty("freChannelId", Store.i(channel, "id", 0));
        c.addProperty("title", Store.s(a, "title"));
        c.addProperty("publishTime", Store.s(a, "publishTime"));
        c.addProperty("source", Store.s(channel, "name"));
        c.addProperty("editor", Store.s(a, "source"));
        c.addProperty("commentCount", Store.i(a, "commentCount", 0));
        c.addProperty("topCount", Store.i(a, "topCount", 0));
        JsonObject plays = s.object("media").getAsJsonObject("playCounts");
        c.addProperty("playCount", plays.has("" + articleId) ? plays.get("" + articleId).getAsInt() : 0);
        JsonArray imgs = a.has("imgList") ? a.getAsJsonArray("imgList") : new JsonArray();
        c.addProperty("smallPicUrl", imgs.size() > 0 ? imgs.get(0).getAsString() : "");
        JsonArray pics = new JsonArray();
        for (JsonElement img : imgs) {
            JsonObject p = new JsonObject();
            p.addProperty("url", img.getAsString());
            pics.add(p);
        }
        c.add("picList", pics);
        if (type == 9) {
            c.addProperty("duration", Store.s(a, "duration"));
            JsonObject play = new JsonObject();
            play.addProperty("playUrl", Store.s(a, "playUrl"));
            play.addProperty("videoWidth", 1280);
            play.addProperty("videoHeight", 720);
            c.add("playInfo", play);
        }
        return c;
    }

    private static final Comparator<JsonObject> NEWEST = (x, y) -> Store.s(y, "publishTime").compareTo(Store.s(x, "publishTime"));

    /** All contents of a channel (every column), newest first. */
    private static List<JsonObject> contents(Store s, JsonObject channel) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement col : channel.getAsJsonArray("columns"))
            for (JsonElement id : col.getAsJsonObject().getAsJsonArray("articles")) l.add(content(s, channel, id.getAsInt()));
        l.sort(NEWEST);
        return l;
    }

    /** Feed rows: each channel with its 3 newest contents, the channel with the newest content first. */
    private static List<JsonObject> groups(Request req, List<JsonObject> cs) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : cs) {
            List<JsonObject> items = contents(req.store(), c);
            JsonObject g = new JsonObject();
            g.addProperty("freChannelId", Store.i(c, "id", 0));
            g.addProperty("freChannelName", Store.s(c, "name"));
            g.addProperty("imgUrl", Store.s(c, "imgUrl"));
            g.addProperty("publishTime", items.isEmpty() ? "" : Store.s(items.get(0), "publishTime"));
            JsonArray a = new JsonArray();
            for (int i = 0; i < Math.min(3, items.size()); i++) a.add(items.get(i));
            g.add("contentList", a);
            l.add(g);
        }
        l.sort(NEWEST);
        return l;
    }

    // ---- channels, subscriptions ----

    /** type 2 with the member's subscribed channels when there are any, else type 1 with the recommended ones. */
    private static Reply recommendOrSubscribe(Request req) {
        List<JsonObject> mine = subscribedChannels(req);
        JsonObject o = list(views(req, mine.isEmpty() ? recommended(req.store()) : mine));
        o.addProperty("type", mine.isEmpty() ? 1 : 2);
        return Reply.ok(o);
    }

    /** Toggles the member's subscription to freChannelId. */
    private static Reply subscribe(Request req) {
        if (req.member() == null) return Reply.fail("请先登录");
        int id = req.integer(0, "freChannelId", "id");
        if (channel(req.store(), id) == null) return Reply.fail("媒体号不存在");
        Set<Integer> mine = subscriptions(req.store(), req.member());
        boolean now = !mine.remove(id);
        if (now) mine.add(id);
        JsonObject o = new JsonObject();
        o.addProperty("subscribeStatus", now ? 1 : 0);
        return Reply.ok(now ? "订阅成功" : "已取消订阅", o);
    }

    private static Reply channelsOfCategory(Request req) {
        int category = req.integer(0, "categoryId");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : channels(req.store())) if (category == 0 || Store.i(c, "categoryId", 0) == category) l.add(view(req, c));
        return Reply.ok(Paging.page(l, req, 0));
    }

    private static Reply search(Request req) {
        String word = req.param("keyWord", "keyword");
        if (word == null || word.trim().isEmpty()) return Reply.fail("搜索内容不能为空");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : channels(req.store()))
            if (Store.s(c, "name").contains(word.trim()) || Store.s(c, "intro").contains(word.trim())) l.add(view(req, c));
        return Reply.ok(Paging.page(l, req, 0));
    }

    private static Reply detail(Request req) {
        JsonObject c = channel(req.store(), req.integer(0, "id", "freChannelId"));
        if (c == null) return Reply.fail("媒体号不存在");
        JsonObject v = view(req, c);
        v.addProperty("selfMediaId", Store.i(c, "selfMediaId", 0));
        return Reply.ok(v);
    }

    private static Reply columns(Request req) {
        JsonObject c = channel(req.store(), req.integer(0, "id"));
        if (c == null) return Reply.fail("媒体号不存在");
        JsonArray a = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("columns")) {
            JsonObject col = new JsonObject();
            col.addProperty("id", Store.i(e.getAsJsonObject(), "id", 0));
            col.addProperty("name", Store.s(e.getAsJsonObject(), "name"));
            a.add(col);
        }
        return Reply.ok(list(a));
    }

    private static Reply columnContents(Request req) {
        int columnId = req.integer(0, "contentCategoryId", "id");
        for (JsonObject c : channels(req.store())) {
            for (JsonElement e : c.getAsJsonArray("columns")) {
                if (Store.i(e.getAsJsonObject(), "id", 0) != columnId) continue;
                List<JsonObject> l = new ArrayList<>();
                for (JsonElement id : e.getAsJsonObject().getAsJsonArray("articles")) l.add(content(req.store(), c, id.getAsInt()));
                l.sort(NEWEST);
                return Reply.ok(Paging.page(l, req, 0));
            }
        }
        return Reply.fail("栏目不存在");
    }

    // ---- message board ----

    /** Filters: freChannelId, labelId, isOpen (1 = public only), memberId (that member's own) — each when > 0. */
    private static Reply messages(Request req) {
        int channel = req.integer(0, "freChannelId");
        int label = req.integer(0, "labelId");
        int open = req.integer(0, "isOpen");
        String member = req.member();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : messageList(req.store())) {
            if (channel > 0 && Store.i(m, "freChannelId", 0) != channel) continue;
            if (label > 0 && Store.i(m, "labelId", 0) != label) continue;
            if (open == 1 && Store.i(m, "isOpen", 0) != 1) continue;
            if (channel == 0 && member != null && !member.equals(Store.s(m, "memberId"))) continue;
            JsonObject v = m.deepCopy();
            JsonObject c = channel(req.store(), Store.i(m, "freChannelId", 0));
            v.addProperty("freChannelName", Store.s(c, "name"));
            v.addProperty("lconResourceUrl", Store.s(c, "imgUrl"));
            l.add(v);
        }
        l.sort((x, y) -> Store.s(y, "createdTime").compareTo(Store.s(x, "createdTime")));
        return Reply.ok(Paging.page(l, req, 0));
    }

    private static Reply saveMessage(Request req) {
        String member = req.member();
        if (member == null) return Reply.fail("请先登录");
        JsonObject c = channel(req.store(), req.integer(0, "freChannelId"));
        if (c == null) return Reply.fail("媒体号不存在");
        String word = req.param("leaveWord");
        if (word == null || word.trim().isEmpty()) return Reply.fail("请输入留言内容");
        JsonObject m = new JsonObject();
        m.addProperty("id", req.store().nextId());
        m.addProperty("freChannelId", Store.i(c, "id", 0));
        m.addProperty("labelId", req.integer(0, "labelId"));
        m.addProperty("memberId", member);
        String nick = member;
        String photo = "";
        for (JsonObject u : UserActions.members(req.store())) {
            if (!member.equals(Store.s(u, "memberId"))) continue;
            String n = Store.s(u, "nickName");
            nick = n != null && !n.isEmpty() ? n : Store.s(u, "mobilephone");
            photo = Store.s(u, "photoUrl");
        }
        m.addProperty("memberNickname", nick);
        m.addProperty("memberResourceUrl", photo);
        m.addProperty("createdTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        m.addProperty("leaveWord", word.trim());
        m.addProperty("isOpen", req.integer(1, "isOpen"));
        m.addProperty("status", 0);
        m.addProperty("reply", "");
        m.addProperty("modifiedTime", "");
        m.add("pictureList", new JsonArray());
        m.addProperty("isExistStream", false);
        messageList(req.store()).add(m);
        return Reply.ok("留言成功", null);
    }

    // ---- the member's own media account ----

    private static Reply status(Request req) {
        if (req.member() == null) return Reply.fail("请先登录");
        JsonObject a = accounts(req.store()).get(req.member());
        JsonObject o = new JsonObject();
        o.addProperty("selfMediaId", a == null ? 0 : Store.i(a, "selfMediaId", 0));
        o.addProperty("status", a == null ? 1 : Store.i(a, "status", 1));
        o.addProperty("text", a == null ? "" : Store.s(a, "text"));
        return Reply.ok(o);
    }

    /** Needs the SMS code getAuthCode sent to mobilePhone; a new or rejected account goes under review (2). */
    private static Reply register(Request req) {
        Store s = req.store();
        String member = req.member();
        if (member == null) return Reply.fail("请先登录");
        String phone = req.param("mobilePhone", "mobilephone");
        if (phone == null || req.param("password") == null) return Reply.fail("请输入手机号和密码");
        String code = req.param("authCode");
        if (code == null || !code.equals(UserActions.authCodes(s).get(phone))) return Reply.fail("验证码错误");
        JsonObject a = accounts(s).get(member);
        int status = a == null ? 1 : Store.i(a, "status", 1);
        if (status == 2) return Reply.fail("您的媒体号正在审核中");
        if (status == 4) return Reply.fail("您已注册媒体号");
        UserActions.authCodes(s).remove(phone);
        if (a == null) {
            a = new JsonObject();
            a.addProperty("memberId", member);
            a.addProperty("selfMediaId", req.integer(s.nextId(), "selfMediaId"));
            accounts(s).put(member, a);
        }
        a.addProperty("status", 2);
        a.addProperty("text", "");
        a.addProperty("mobilePhone", phone);
        a.addProperty("password", req.param("password"));
        return Reply.ok("注册成功，等待审核", null);
    }

    /** Contents of the channels of selfMediaId, of contentType (0 = all). */
    private static List<JsonObject> ownContents(Request req) {
        int self = req.integer(0, "selfMediaId");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : channels(req.store())) if (self != 0 && Store.i(c, "selfMediaId", 0) == self) l.addAll(contents(req.store(), c));
        l.sort(NEWEST);
        return l;
    }

    private static Reply myContents(Request req) {
        int type = req.integer(0, "contentType");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : ownContents(req)) if (type == 0 || Store.i(c, "contentType", 0) == type) l.add(c);
        return Reply.ok(Paging.page(l, req, 0));
    }

    private static Reply statistics(Request req) {
        List<JsonObject> all = ownContents(req);
        JsonObject o = new JsonObject();
        String[] keys = {"imageTextStatistics", "atlasStatistics", "videoMaterialStatistics"};
        int[] types = {5, 6, 9};
        for (int k = 0; k < 3; k++) {
            int count = 0, comments = 0, tops = 0, plays = 0;
            for (JsonObject c : all) {
                if (Store.i(c, "contentType", 0) != types[k]) continue;
                count++;
                comments += Store.i(c, "commentCount", 0);
                tops += Store.i(c, "topCount", 0);
                plays += Store.i(c, "playCount", 0);
            }
            JsonObject st = new JsonObject();
            st.addProperty("contentCount", count);
            st.addProperty("commentCount", comments);
            st.addProperty("topCount", tops);
            st.addProperty("playCount", plays);
            o.add(keys[k], st);
        }
        return Reply.ok(o);
    }
}
