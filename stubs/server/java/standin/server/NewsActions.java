// Stand-in for the app's backend (which can't be had): columns, column lists, subscriptions, search, article
// detail with its comments, likes, collections and votes, web-link contents and special topics — from the seed articles.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class NewsActions {
    private NewsActions() {}

    static void install(Map<String, Action> t) {
        t.put("getColumnHomePageData", NewsActions::columnPage);
        t.put("listChannelByParentId", NewsActions::channels);
        t.put("getListMemberSubscribe", NewsActions::subscribed);
        t.put("saveMemberSubscribe", NewsActions::saveSubscribe);
        t.put("addMemberSubscribe", NewsActions::addSubscribe);
        t.put("deleteMemberSubscribe", NewsActions::deleteSubscribe);
        t.put("searchContent", NewsActions::search);
        t.put("getImageTextContentById", NewsActions::detail);
        t.put("getSpecialContentById", NewsActions::special);
        t.put("getOuterLinkById", NewsActions::outerLink);
        t.put("listComment", NewsActions::listComment);
        t.put("listCommentByCommentIds", NewsActions::commentsByIds);
        t.put("addComment", NewsActions::addComment);
        t.put("addTopData", NewsActions::likeContent);
        t.put("addTopDataComment", NewsActions::likeComment);
        t.put("topGuestSpeech", NewsActions::likeGuestSpeech);
        t.put("addCollection", NewsActions::addCollection);
        t.put("deleteCollection", NewsActions::deleteCollection);
        t.put("listCollection", NewsActions::listCollection);
        t.put("addBallotData", NewsActions::vote);
        t.put("page/article_*", NewsActions::articlePage);
    }

    // ---- state ----

    private static List<JsonObject> comments(Store s) {
        return s.state("comments", () -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : s.array("comments")) l.add(e.getAsJsonObject().deepCopy());
            return l;
        });
    }

    /** Likes per article id, seeded from the articles' topCount. */
    private static Map<Integer, Integer> likes(Store s) {
        return s.state("contentLikes", HashMap::new);
    }

    private static Set<String> liked(Store s) {
        return s.state("contentLiked", HashSet::new);
    }

    /** member → (article id → collection record), in the order collected. */
    private static Map<String, LinkedHashMap<Integer, JsonObject>> collections(Store s) {
        return s.state("collections", HashMap::new);
    }

    /** member ("" = guest) → subscribed column ids in tab order. */
    private static Map<String, List<Integer>> subscriptions(Store s) {
        return s.state("subscriptions", HashMap::new);
    }

    // ---- lookups ----

    static JsonObject article(Store s, int id) {
        return id == 0 ? null : Store.find(s.array("articles"), "id", id);
    }

    static boolean published(JsonObject a) {
        return Store.i(a, "publish", 1) != 0;
    }

    private static JsonObject column(Store s, int id) {
        return Store.find(s.array("columns"), "id", id);
    }

    /** The article is in column c or in one of c's child columns (in any column when c is marked allColumns). */
    private static boolean inColumn(Store s, JsonObject a, int c) {
        int col = Store.i(a, "columnId", 0);
        if (col == c || Store.i(column(s, c), "allColumns", 0) == 1) return true;
        JsonObject parent = column(s, col);
        return parent != null && Store.i(parent, "parentId", 0) == c;
    }

    private static boolean atNode(JsonObject a, String node) {
        String n = Store.s(a, "nodeCode");
        return node == null || n == null || n.equals(node);
    }

    private static final Comparator<JsonObject> NEWEST = (x, y) -> Store.s(y, "publishTime").compareTo(Store.s(x, "publishTime"));
    private static final Comparator<JsonObject> STICKY_NEWEST =
            Comparator.<JsonObject>comparingInt(a -> -Store.i(a, "stickStatus", 0)).thenComparing(NEWEST);

    private static int commentCount(Store s, int contentId) {
        int n = 0;
        for (JsonObject c : comments(s)) if (Store.i(c, "contentId", 0) == contentId) n++;
        return n;
    }

    private static int topCount(Store s, JsonObject a) {
        int id = Store.i(a, "id", 0);
        Integer n = likes(s).get(id);
        return n != null ? n : Store.i(a, "topCount", 0);
    }

    /** An article as a list card: ids, type, texts, images, counters (what Content/RainbowBean read). */
    static JsonObject card(Store s, JsonObject a, String member) {
        JsonObject c = a.deepCopy();
        for (String k : new String[]{"text", "vote", "specialColumns", "focus", "publish", "special"}) c.remove(k);
        int id = Store.i(a, "id", 0);
        c.addProperty("contentId", id);
        c.addProperty("realId", id);
        c.addProperty("typeContent", Store.i(a, "contentType", 5));
        c.addProperty("fromFlag", 0);
        c.addProperty("time", Store.s(a, "publishTime"));
        c.addProperty("commentNum", commentCount(s, id));
        c.addProperty("commentCount", commentCount(s, id));
        c.addProperty("topCount", topCount(s, a));
        c.addProperty("stickStatus", Store.i(a, "stickStatus", 0));
        c.addProperty("style", Store.s(a, "itemType"));
        JsonArray imgs = a.getAsJsonArray("imgList");
        c.addProperty("imgUrl", imgs != null && imgs.size() > 0 ? imgs.get(0).getAsString() : "");
        c.addProperty("shareUrl", "/page/article_" + id);
        if (!c.has("linkUrl")) c.addProperty("linkUrl", "");
        c.addProperty("isCollect", member != null && collections(s).getOrDefault(member, new LinkedHashMap<>()).containsKey(id) ? 1 : 0);
        return c;
    }

    private static JsonObject columnJson(JsonObject col) {
        JsonObject c = col.deepCopy();
        c.addProperty("columnId", Store.i(col, "id", 0));
        c.addProperty("columnName", Store.s(col, "name"));
        c.addProperty("imgUrl", Store.s(col, "imageUrl"));
        if (!c.has("url")) c.addProperty("url", "");
        if (!c.has("timeControlShow")) c.addProperty("timeControlShow", 0);
        if (!c.has("columnCover")) c.addProperty("columnCover", "");
        return c;
    }

    // ---- column lists ----

    /**
     * One page of a column (with its child columns): column, publishFlag (1 = published only), focusNo (how many
     * focus items go to "topList"), memberId, nodeCode, selectDate (yyyy-MM-dd), pageNo from 0, pageSize.
     */
    private static Reply columnPage(Request req) {
        Store s = req.store();
        int columnId = req.integer(0, "column", "columnId");
        JsonObject col = column(s, columnId);
        if (col == null) return Reply.fail("栏目不存在");
        boolean onlyPublished = !"0".equals(req.str("publishFlag", "1"));
        int focusNo = req.integer(0, "focusNo");
        String node = req.param("nodeCode");
        String date = req.param("selectDate");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.array("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (!inColumn(s, a, columnId) || (onlyPublished && !published(a)) || !atNode(a, node)) continue;
            if (date != null && !Store.s(a, "publishTime").startsWith(date)) continue;
            found.add(a);
        }
        found.sort(STICKY_NEWEST);
        String member = req.member();
        JsonArray top = new JsonArray();
        List<JsonObject> rest = new ArrayList<>();
        for (JsonObject a : found) {
            if (top.size() < focusNo && Store.i(a, "focus", 0) == 1) top.add(card(s, a, member));
            else rest.add(card(s, a, member));
        }
        JsonObject d = Paging.page(rest, req, 0);
        if (Store.i(col, "alerts", 0) != 0 && Paging.pageNo(req, 0) == 0) {
            JsonArray list = new JsonArray();
            list.add(alerts(s, node, member, Store.i(col, "alerts", 0)));
            list.addAll(d.getAsJsonArray("list"));
            d.add("list", list);
        }
        d.add("topList", top);
        JsonObject style = new JsonObject();
        style.addProperty("isDisplayRecommended", col.has("isDisplayRecommended") && col.get("isDisplayRecommended").getAsBoolean());
        style.addProperty("recommend", "1_0_1");
        d.add("templateStyle", style);
        d.addProperty("isRadioBroadcast", col.has("isRadioBroadcast") && col.get("isRadioBroadcast").getAsBoolean());
        d.add("column", columnJson(col));
        return Reply.ok(d);
    }

    /**
     * The news-alerts block (快讯) on page 0 of a column whose "alerts" names the column that lists them all (its id,
     * for 更多): the 5 newest articles of all columns.
     */
    private static JsonObject alerts(Store s, String node, String member, int id) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : s.array("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (published(a) && atNode(a, node)) all.add(a);
        }
        all.sort(NEWEST);
        JsonArray list = new JsonArray();
        for (int k = 0; k < Math.min(5, all.size()); k++) list.add(card(s, all.get(k), member));
        JsonObject block = new JsonObject();
        block.addProperty("itemType", "news_alerts");
        block.addProperty("id", id);
        block.addProperty("title", "快讯");
        block.addProperty("imgUrl", "/img/alerts.png");
        block.add("list", list);
        return block;
    }

    /** Child columns of parentId: {list:[column]}. */
    private static Reply channels(Request req) {
        Store s = req.store();
        int parent = req.integer(-1, "parentId", "columnId", "id");
        JsonArray list = new JsonArray();
        for (JsonElement e : s.array("columns")) {
            if (Store.i(e.getAsJsonObject(), "parentId", 0) == parent) list.add(columnJson(e.getAsJsonObject()));
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        d.addProperty("total", list.size());
        return Reply.ok(d);
    }

    private static List<Integer> subscriptionOf(Store s, String member) {
        return subscriptions(s).computeIfAbsent(member == null ? "" : member, k -> {
            List<Integer> l = new ArrayList<>();
            for (JsonElement e : s.array("columns")) {
                JsonObject c = e.getAsJsonObject();
                if (Store.i(c, "parentId", 0) == 0 && Store.i(c, "subscribed", 0) == 1) l.add(Store.i(c, "id", 0));
            }
            return l;
        });
    }

    private static JsonObject subscriptionData(Store s, List<Integer> ids) {
        JsonArray mine = new JsonArray();
        JsonArray others = new JsonArray();
        for (int id : ids) mine.add(columnJson(column(s, id)));
        for (JsonElement e : s.array("columns")) {
            JsonObject c = e.getAsJsonObject();
            if (Store.i(c, "parentId", 0) == 0 && !ids.contains(Store.i(c, "id", 0))) others.add(columnJson(c));
        }
        JsonObject d = new JsonObject();
        d.add("subscribeList", mine);
        d.add("unSubscribeList", others);
        return d;
    }

    /** The member's (or the guest's) subscribed top-level columns in tab order, and the others. */
    private static Reply subscribed(Request req) {
        return Reply.ok(subscriptionData(req.store(), subscriptionOf(req.store(), req.member())));
    }

    /** columnIds "3,1,2": the new subscribed list in order; fixed columns stay (first if left out). */
    private static Reply saveSubscribe(Request req) {
        Store s = req.store();
        String ids = req.param("columnIds", "ids", "columns");
        if (ids == null) return Reply.fail("栏目不能为空");
        List<Integer> list = new ArrayList<>();
        for (String p : ids.split(",")) {
            int id;
            try {
                id = Integer.parseInt(p.trim());
            } catch (NumberFormatException e) {
                return Reply.fail("栏目编号有误: " + p);
            }
            JsonObject c = column(s, id);
            if (c == null || Store.i(c, "parentId", 0) != 0) return Reply.fail("栏目不存在: " + id);
            if (!list.contains(id)) list.add(id);
        }
        int at = 0;
        for (JsonElement e : s.array("columns")) {
            JsonObject c = e.getAsJsonObject();
            int id = Store.i(c, "id", 0);
            if (Store.i(c, "fixed", 0) == 1 && !list.contains(id)) list.add(at++, id);
        }
        List<Integer> mine = subscriptionOf(s, req.member());
        mine.clear();
        mine.addAll(list);
        return Reply.ok("保存成功", subscriptionData(s, mine));
    }

    private static Reply addSubscribe(Request req) {
        Store s = req.store();
        int id = req.integer(0, "columnId", "column", "id");
        JsonObject c = column(s, id);
        if (c == null || Store.i(c, "parentId", 0) != 0) return Reply.fail("栏目不存在");
        List<Integer> mine = subscriptionOf(s, req.member());
        if (!mine.contains(id)) mine.add(id);
        return Reply.ok("订阅成功", subscriptionData(s, mine));
    }

    private static Reply deleteSubscribe(Request req) {
        Store s = req.store();
        int id = req.integer(0, "columnId", "column", "id");
        JsonObject c = column(s, id);
        if (c == null) return Reply.fail("栏目不存在");
        if (Store.i(c, "fixed", 0) == 1) return Reply.fail("该栏目不能取消");
        List<Integer> mine = subscriptionOf(s, req.member());
        mine.remove(Integer.valueOf(id));
        return Reply.ok("取消成功", subscriptionData(s, mine));
    }

    // ---- search ----

    /** word (required), nodeCode, type (5 news, 9 video, absent = all), pageNo from 1: {list, total}. */
    private static Reply search(Request req) {
        Store s = req.store();
        String word = req.param("word", "keyword", "keywords");
        if (word == null || word.trim().isEmpty()) return Reply.fail("搜索内容不能为空");
        String w = word.trim().toLowerCase(Locale.ROOT);
        int type = req.integer(-1, "type");
        String node = req.param("nodeCode");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.array("articles")) {
            JsonObject a = e.getAsJsonObject();
            if (!published(a) || !atNode(a, node) || (type > 0 && Store.i(a, "contentType", 0) != type)) continue;
            String hay = (Store.s(a, "title") + " " + Store.s(a, "summary") + " " + (a.has("text") ? Store.s(a, "text") : ""))
                    .toLowerCase(Locale.ROOT);
            if (hay.contains(w)) found.add(a);
        }
        found.sort(NEWEST);
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject a : found) cards.add(card(s, a, req.member()));
        return Reply.ok(Paging.page(cards, req, 1));
    }

    // ---- article ----

    private static String text(JsonObject a) {
        if (a.has("text")) return Store.s(a, "text");
        StringBuilder b = new StringBuilder("<p>").append(StartActions.esc(Store.s(a, "summary"))).append("</p>");
        for (JsonElement img : a.getAsJsonArray("imgList")) b.append("<p><img src=\"").append(img.getAsString()).append("\"/></p>");
        return b.toString();
    }

    /**
     * An article for the detail page: id (also cid / contentId), countId, fromFlag, memberId. The card fields plus
     * text, commentList (newest 10), relatedContents, vote (with counts), templateTheme.style, share fields, and
     * points (reading points, the first time a member opens the article); selfMediaFre for an article of a media channel.
     */
    private static Reply detail(Request req) {
        Store s = req.store();
        JsonObject a = article(s, req.integer(0, "id", "cid", "contentId"));
        if (a == null || !published(a)) return Reply.fail("内容不存在");
        String member = req.member();
        int id = Store.i(a, "id", 0);
        JsonObject d = card(s, a, member);
        d.addProperty("text", text(a));
        d.addProperty("countId", req.integer(0, "countId"));
        d.addProperty("fromFlag", req.integer(0, "fromFlag"));
        d.addProperty("isAllowComment", 1);
        d.addProperty("isTop", member != null && liked(s).contains(member + "#" + id));
        List<JsonObject> cs = commentsOf(s, id);
        JsonArray list = new JsonArray();
        for (int k = 0; k < Math.min(10, cs.size()); k++) list.add(cs.get(k));
        d.add("commentList", list);
        JsonArray related = new JsonArray();
        for (JsonElement e : s.array("articles")) {
            JsonObject o = e.getAsJsonObject();
            if (related.size() < 3 && o != a && published(o) && Store.i(o, "columnId", 0) == Store.i(a, "columnId", 0)) {
                related.add(card(s, o, member));
            }
        }
        d.add("relatedList", related);
        if (a.has("vote")) d.add("vote", voteResult(s, a.getAsJsonObject("vote")));
        JsonObject theme = new JsonObject();
        theme.addProperty("style", Store.i(a, "contentType", 5) == 9 ? "002" : "001");
        d.add("templateStyle", theme);
        d.addProperty("shareTitle", Store.s(a, "title"));
        d.addProperty("shareSubTitle", Store.s(a, "summary"));
        d.addProperty("shareImg", Store.s(d, "imgUrl"));
        int points = 0;
        if (member != null && s.<Set<String>>state("read", HashSet::new).add(member + "#" + id)) {
            points = Store.i(s.object("config"), "readPoints", 0);
            s.addPoints(member, points);
        }
        d.addProperty("points", points);
        d.add("selfMediaFre", MediaActions.selfMediaFre(s, id, member));
        return Reply.ok(d);
    }

    /** A special topic: specialId (or id) → title, summary, imgUrl, pageSize, columns[{..., contents[cards]}]. */
    private static Reply special(Request req) {
        Store s = req.store();
        JsonObject a = article(s, req.integer(0, "specialId", "id"));
        if (a == null || !a.has("specialColumns")) return Reply.fail("专题不存在");
        int pageSize = 3;
        JsonObject d = card(s, a, req.member());
        d.addProperty("pageSize", pageSize);
        JsonArray cols = new JsonArray();
        for (JsonElement ce : a.getAsJsonArray("specialColumns")) {
            JsonObject col = columnJson(column(s, ce.getAsInt()));
            List<JsonObject> in = new ArrayList<>();
            for (JsonElement e : s.array("articles")) {
                JsonObject o = e.getAsJsonObject();
                if (published(o) && inColumn(s, o, ce.getAsInt())) in.add(o);
            }
            in.sort(STICKY_NEWEST);
            JsonArray contents = new JsonArray();
            for (int k = 0; k < Math.min(pageSize, in.size()); k++) contents.add(card(s, in.get(k), req.member()));
            col.add("contents", contents);
            cols.add(col);
        }
        d.add("columns", cols);
        JsonObject style = new JsonObject();
        style.addProperty("isDisplayRecommended", false);
        style.addProperty("recommend", "1_0_1");
        d.add("specialContentStyle", style);
        JsonObject theme = new JsonObject();
        theme.addProperty("style", "001");
        d.add("templateStyle", theme);
        d.addProperty("shareTitle", Store.s(a, "title"));
        d.addProperty("shareSubTitle", Store.s(a, "summary"));
        d.addProperty("shareImg", Store.s(d, "imgUrl"));
        return Reply.ok(d);
    }

    /** A web-link content (tjweb): contentId → id, title, linkUrl, contentType, shareUlr (so spelled where the app reads it). */
    private static Reply outerLink(Request req) {
        JsonObject a = article(req.store(), req.integer(0, "contentId", "id"));
        if (a == null || !published(a) || !a.has("linkUrl")) return Reply.fail("内容不存在");
        JsonObject d = new JsonObject();
        d.addProperty("id", Store.i(a, "id", 0));
        d.addProperty("title", Store.s(a, "title"));
        d.addProperty("linkUrl", Store.s(a, "linkUrl"));
        d.addProperty("contentType", Store.i(a, "contentType", 0));
        d.addProperty("shareUlr", Store.s(a, "linkUrl"));
        return Reply.ok(d);
    }

    /** /page/article_&lt;id&gt;: the article as a plain web page (its share link). */
    private static Reply articlePage(Request req) {
        String n = req.path.substring("page/article_".length());
        JsonObject a = null;
        try {
            a = article(req.store(), Integer.parseInt(n));
        } catch (NumberFormatException ignored) {
            // not an article page
        }
        if (a == null) return Reply.text("text/html;charset=utf-8", "<html><body>内容不存在</body></html>").status(404);
        String title = StartActions.esc(Store.s(a, "title"));
        return Reply.text("text/html;charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + text(a) + "</body></html>");
    }

    // ---- comments ----

    private static List<JsonObject> commentsOf(Store s, int contentId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : comments(s)) if (Store.i(c, "contentId", 0) == contentId) l.add(c);
        l.sort(NEWEST);
        return l;
    }

    /** contentId (or id), pageNo from 0: {list, total}, newest first. */
    private static Reply listComment(Request req) {
        int id = req.integer(0, "contentId", "id");
        return Reply.ok(Paging.page(commentsOf(req.store(), id), req, 0));
    }

    /** ids "9001,9003": {list} of those comments. */
    private static Reply commentsByIds(Request req) {
        JsonArray list = new JsonArray();
        String ids = req.str("ids", req.str("commentIds", ""));
        for (String p : ids.split(",")) {
            for (JsonObject c : comments(req.store())) if (Store.s(c, "id").equals(p.trim())) list.add(c);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return Reply.ok(d);
    }

    /** contentId (or id), content, memberId (required), nickName, parentId (a reply): data.comment. */
    private static Reply addComment(Request req) {
        Store s = req.store();
        String member = req.member();
        if (member == null) return Reply.fail("请先登录");
        int contentId = req.integer(0, "contentId", "id");
        String text = req.param("content", "commentContent", "comment");
        if (text == null || text.trim().isEmpty()) return Reply.fail("评论内容不能为空");
        JsonObject c = new JsonObject();
        c.addProperty("id", s.nextId());
        c.addProperty("contentId", contentId);
        c.addProperty("contentType", req.integer(5, "contentType", "type"));
        c.addProperty("memberId", member);
        c.addProperty("nickName", req.str("nickName", req.str("memberName", "网友" + member)));
        c.addProperty("content", text.trim());
        c.addProperty("publishTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        c.addProperty("topCount", 0);
        int parent = req.integer(0, "parentId", "commentId");
        if (parent != 0) c.addProperty("parentId", parent);
        comments(s).add(c);
        JsonObject d = new JsonObject();
        d.add("comment", c);
        d.addProperty("commentCount", commentCount(s, contentId));
        return Reply.ok("评论成功", d);
    }

    /** Like an article: contentId (or id), memberId (a member likes once): data.topCount. */
    private static Reply likeContent(Request req) {
        if (req.integer(0, "contentType") == BaoliaoActions.BAOLIAO) return BaoliaoActions.like(req);
        Store s = req.store();
        JsonObject a = article(s, req.integer(0, "contentId", "id"));
        if (a == null) return Reply.fail("内容不存在");
        int id = Store.i(a, "id", 0);
        String member = req.member();
        if (member != null && !liked(s).add(member + "#" + id)) return Reply.fail("已经点过赞");
        likes(s).put(id, topCount(s, a) + 1);
        JsonObject d = new JsonObject();
        d.addProperty("topCount", topCount(s, a));
        return Reply.ok("点赞成功", d);
    }

    /** Like a comment: commentId: data.topCount. */
    private static Reply likeComment(Request req) {
        String id = req.str("commentId", req.str("id", ""));
        List<JsonObject> all = new ArrayList<>(comments(req.store()));
        for (JsonElement e : req.store().object("baoliao").getAsJsonArray("comments")) all.add(e.getAsJsonObject());   // a tip-off's
        for (JsonObject c : all) {
            if (Store.s(c, "id").equals(id)) {
                c.addProperty("topCount", Store.i(c, "topCount", 0) + 1);
                JsonObject d = new JsonObject();
                d.addProperty("topCount", Store.i(c, "topCount", 0));
                return Reply.ok("点赞成功", d);
            }
        }
        return Reply.fail("评论不存在");
    }

    /** Like a live-room guest speech: commentId: data.topCount. */
    private static Reply likeGuestSpeech(Request req) {
        String id = req.str("commentId", req.str("id", ""));
        if (id.isEmpty()) return Reply.fail("缺少 commentId");
        int n = req.store().<Map<String, Integer>>state("guestSpeechLikes", HashMap::new).merge(id, 1, Integer::sum);
        JsonObject d = new JsonObject();
        d.addProperty("topCount", n);
        return Reply.ok("点赞成功", d);
    }

    // ---- collections ----

    /** memberId, contentId (or id), contentType, title, imgUrl, source, publishTime. */
    private static Reply addCollection(Request req) {
        Store s = req.store();
        String member = req.member();
        if (member == null) return Reply.fail("请先登录");
        int id = req.integer(0, "contentId", "id");
        JsonObject a = article(s, id);
        JsonObject rec = a != null ? card(s, a, null) : new JsonObject();
        rec.addProperty("id", id);
        rec.addProperty("contentId", id);
        for (String k : new String[]{"contentType", "title", "imgUrl", "source", "publishTime"}) {
            String v = req.param(k);
            if (v != null) rec.addProperty(k, v);
        }
        rec.addProperty("isCollect", true);
        collections(s).computeIfAbsent(member, k -> new LinkedHashMap<>()).put(id, rec);
        return Reply.ok("收藏成功", null);
    }

    private static Reply deleteCollection(Request req) {
        String member = req.member();
        if (member == null) return Reply.fail("请先登录");
        LinkedHashMap<Integer, JsonObject> m = collections(req.store()).get(member);
        if (m == null || m.remove(req.integer(0, "contentId", "id")) == null) return Reply.fail("未收藏");
        return Reply.ok("取消收藏", null);
    }

    /** memberId, pageNo from 0: {list, total}, latest first. */
    private static Reply listCollection(Request req) {
        String member = req.member();
        if (member == null) return Reply.fail("请先登录");
        List<JsonObject> l = new ArrayList<>(collections(req.store()).getOrDefault(member, new LinkedHashMap<>()).values());
        java.util.Collections.reverse(l);
        return Reply.ok(Paging.page(l, req, 0));
    }

    // ---- votes ----

    /** question → option id → count */
    private static Map<String, Map<String, Integer>> ballots(Store s) {
        return s.state("ballots", HashMap::new);
    }

    private static JsonObject voteResult(Store s, JsonObject vote) {
        JsonObject r = vote.deepCopy();
        Map<String, Integer> counts = ballots(s).getOrDefault(Store.s(vote, "questionId"), new HashMap<>());
        int total = 0;
        for (JsonElement e : r.getAsJsonArray("options")) {
            JsonObject o = e.getAsJsonObject();
            int n = counts.getOrDefault(Store.s(o, "id"), 0);
            o.addProperty("count", n);
            total += n;
        }
        r.addProperty("total", total);
        return r;
    }

    /**
     * A vote: questionId (or ballotId), optionIds (or itemIds, comma separated), memberId (or userId).
     * data: checkIn (1 counted, 0 already voted), message, points, result {questionId, options[{id,count}], total}.
     * Values the client hides (encrypted) cannot be read: such a vote is accepted without being counted.
     */
    private static Reply vote(Request req) {
        Store s = req.store();
        String member = req.member();
        String q = req.param("questionId", "ballotId");
        String opts = req.param("optionIds", "itemIds");
        JsonObject d = new JsonObject();
        boolean readable = q != null && q.matches("\\d+") && opts != null && opts.matches("\\d+(,\\d+)*");
        Set<String> voted = s.state("voted", HashSet::new);
        if (readable && member != null && !voted.add(member + "#" + q)) {
            d.addProperty("checkIn", 0);
            d.addProperty("message", "您已经投过票了");
            d.addProperty("points", 0);
            return Reply.ok("您已经投过票了", d);
        }
        JsonObject result = new JsonObject();
        if (readable) {
            Map<String, Integer> counts = ballots(s).computeIfAbsent(q, k -> new HashMap<>());
            for (String o : opts.split(",")) counts.merge(o, 1, Integer::sum);
            result.addProperty("questionId", q);
            JsonArray options = new JsonArray();
            int total = 0;
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Integer.parseInt(e.getKey()));
                o.addProperty("count", e.getValue());
                options.add(o);
                total += e.getValue();
            }
            result.add("options", options);
            result.addProperty("total", total);
        }
        int points = member != null && readable ? Store.i(s.object("config"), "votePoints", 0) : 0;
        if (points > 0) s.addPoints(member, points);
        d.addProperty("checkIn", 1);
        d.addProperty("message", "投票成功");
        d.addProperty("points", points);
        d.add("result", result);
        return Reply.ok("投票成功", d);
    }
}
