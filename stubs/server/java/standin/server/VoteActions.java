// Stand-in for the app's backend (which can't be had): vote topics (list, mine, detail) with ballots kept and counted.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class VoteActions {
    private VoteActions() {}

    static void install(Map<String, Action> t) {
        t.put("listBallot", VoteActions::list);
        t.put("ballotDetailed", VoteActions::detail);
        t.put("validateHasBallotOrNotByMember", VoteActions::hasVoted);
        // the article vote (NewsActions) shares the action name: ballot ids that are not vote topics go there
        Action articleVote = t.get("addBallotData");
        t.put("addBallotData", req -> topic(req.store(), req.integer(0, "ballotId")) != null ? vote(req) : articleVote.handle(req));
    }

    // ---- state: votes per item and the members who voted, per topic ----

    private static Map<Integer, Map<Integer, Integer>> counts(Store s) {
        return s.state("voteCounts", () -> {
            Map<Integer, Map<Integer, Integer>> m = new HashMap<>();
            for (JsonElement e : s.array("votes")) {
                Map<Integer, Integer> items = new HashMap<>();
                for (JsonElement it : e.getAsJsonObject().getAsJsonArray("items")) {
                    items.put(Store.i(it.getAsJsonObject(), "itemId", 0), Store.i(it.getAsJsonObject(), "amount", 0));
                }
                m.put(Store.i(e.getAsJsonObject(), "id", 0), items);
            }
            return m;
        });
    }

    /** topic id → members who voted (seed voters are counted, not named) */
    private static Map<Integer, Set<String>> voters(Store s) {
        return s.state("voteMembers", HashMap::new);
    }

    private static JsonObject topic(Store s, int id) {
        return Store.find(s.array("votes"), "id", id);
    }

    private static boolean voted(Store s, int id, String member) {
        return member != null && voters(s).getOrDefault(id, new HashSet<>()).contains(member);
    }

    private static int voterCount(Store s, JsonObject v) {
        int id = Store.i(v, "id", 0);
        return Store.i(v, "voters", 0) + voters(s).getOrDefault(id, new HashSet<>()).size();
    }

    private static int ballotCount(Store s, int id) {
        int n = 0;
        for (int c : counts(s).get(id).values()) n += c;
        return n;
    }

    /** 1 not started, 2 open, 3 ended — from the topic's start and end time */
    private static int status(JsonObject v) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long now = System.currentTimeMillis();
            if (now < f.parse(Store.s(v, "startTime")).getTime()) return 1;
            if (now > f.parse(Store.s(v, "endTime")).getTime()) return 3;
            return 2;
        } catch (ParseException e) {
            return 3;
        }
    }

    // ---- actions ----

    /** all topics, or with type=1 those the member voted in; data {list, total, templateStyle {style, theme}} */
    private static Reply list(Request req) {
        Store s = req.store();
        boolean mine = req.integer(0, "type") == 1;
        String member = req.member();
        if (mine && member == null) return Reply.fail("请先登录");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.array("votes")) {
            JsonObject v = e.getAsJsonObject();
            int id = Store.i(v, "id", 0);
            if (mine && !voted(s, id, member)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("title", Store.s(v, "title"));
            o.addProperty("startTime", Store.s(v, "startTime"));
            o.addProperty("endTime", Store.s(v, "endTime"));
            o.addProperty("imgUrl", Store.s(v, "imgUrl"));
            o.addProperty("ballotStatus", status(v));
            rows.add(o);
        }
        JsonObject d = Paging.page(rows, req, 0);
        JsonObject style = new JsonObject();
        style.addProperty("style", "1_3_1");
        style.addProperty("theme", "1");
        d.add("templateStyle", style);
        return Reply.ok(d);
    }

    /** data {data {topic, its items with their counts, isBalloted for the member}} (the client reads data.data) */
    private static Reply detail(Request req) {
        Store s = req.store();
        JsonObject v = topic(s, req.integer(0, "id"));
        if (v == null) return Reply.fail("投票不存在");
        int id = Store.i(v, "id", 0);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", Store.s(v, "title"));
        o.addProperty("ballotImagePath", Store.s(v, "imgUrl"));
        o.addProperty("description", Store.s(v, "description"));
        o.addProperty("subtopicTitle", Store.s(v, "subtopicTitle"));
        o.addProperty("status", status(v) == 2 ? 1 : 0);
        o.addProperty("sum", voterCount(s, v));
        o.addProperty("count", ballotCount(s, id));
        o.addProperty("multipleChoise", Store.i(v, "multipleChoise", 0));
        o.addProperty("multiselectNumber", Store.i(v, "multiselectNumber", 1));
        o.addProperty("drawRaffleId", Store.i(v, "drawRaffleId", 0));
        o.addProperty("isBalloted", voted(s, id, req.member()));
        JsonArray items = new JsonArray();
        for (JsonElement e : v.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            JsonObject x = new JsonObject();
            int itemId = Store.i(it, "itemId", 0);
            x.addProperty("itemId", itemId);
            x.addProperty("itemTitle", Store.s(it, "title"));
            x.addProperty("imagePath", Store.s(it, "imgUrl"));
            x.addProperty("amount", counts(s).get(id).get(itemId));
            x.addProperty("isDefault", 0);
            items.add(x);
        }
        o.add("itemList", items);
        JsonObject d = new JsonObject();
        d.add("data", o);
        return Reply.ok(d);
    }

    private static Reply hasVoted(Request req) {
        Store s = req.store();
        JsonObject v = topic(s, req.integer(0, "ballotId"));
        if (v == null) return Reply.fail("投票不存在");
        JsonObject d = new JsonObject();
        d.addProperty("isBalloted", voted(s, Store.i(v, "id", 0), req.member()));
        return Reply.ok(d);
    }

    /** memberId, ballotId, itemIds "6011,6012": counts one ballot per member while the topic is open */
    private static Reply vote(Request req) {
        Store s = req.store();
        JsonObject v = topic(s, req.integer(0, "ballotId"));
        int id = Store.i(v, "id", 0);
        String member = req.member();
        if (member == null) return Reply.fail("请先登录");
        if (status(v) != 2) return Reply.fail("投票未开始或已结束");
        if (voted(s, id, member)) return Reply.fail("您已经投过票了");
        Map<Integer, Integer> items = counts(s).get(id);
        Set<Integer> chosen = new LinkedHashSet<>();
        String ids = req.param("itemIds", "optionIds");
        if (ids != null) {
            for (String x : ids.split(",")) {
                try {
                    chosen.add(Integer.parseInt(x.trim()));
                } catch (NumberFormatException e) {
                    return Reply.fail("投票选项有误");
                }
            }
        }
        if (chosen.isEmpty() || !items.keySet().containsAll(chosen)) return Reply.fail("投票选项有误");
        int max = Store.i(v, "multipleChoise", 0) == 1 ? Store.i(v, "multiselectNumber", 1) : 1;
        if (max > 0 && chosen.size() > max) return Reply.fail("最多可选" + max + "项");
        for (int c : chosen) items.merge(c, 1, Integer::sum);
        voters(s).computeIfAbsent(id, k -> new LinkedHashSet<>()).add(member);
        int points = Store.i(s.object("config"), "votePoints", 0);
        if (points > 0) s.addPoints(member, points);

        JsonObject result = new JsonObject();
        result.addProperty("total", voterCount(s, v));
        JsonArray list = new JsonArray();
        for (JsonElement e : v.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            JsonObject x = new JsonObject();
            int itemId = Store.i(it, "itemId", 0);
            x.addProperty("itemId", itemId);
            x.addProperty("title", Store.s(it, "title"));
            x.addProperty("resourceUrl", Store.s(it, "imgUrl"));
            x.addProperty("count", items.get(itemId));
            list.add(x);
        }
        result.add("itemList", list);
        JsonObject d = new JsonObject();
        d.addProperty("suc", 1);
        d.addProperty("checkIn", 1);
        d.addProperty("message", "投票成功");
        d.addProperty("points", points);
        d.addProperty("count", ballotCount(s, id));
        d.add("vote", result);
        return Reply.ok("投票成功", d);
    }
}
