// Stand-in for the app's backend (which can't be had): events (活动) — the list and detail, each event's
// entries sorted by time or by votes, an entry's detail with its custom fields, and votes: counted for real,
// limited per member and day (voteTimes) and per vote (multiselectNumber, or one entry when not multi-select);
// a member's events (voted in or entered), own entries and award records.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class HuodongActions {
    private HuodongActions() {}

    static void install(Map<String, Action> t) {
        t.put("listActivity", HuodongActions::list);
        t.put("getActivityDetail", req -> {
            JsonObject a = activity(req.store(), req.integer(0, "activityId", "id"));
            return a == null ? Reply.fail("活动不存在") : Reply.ok(card(req.store(), a));
        });
        t.put("listApplyForm", HuodongActions::entries);
        t.put("getApplyFormDetail", HuodongActions::entryDetail);
        t.put("multiselectTopApplyForm", HuodongActions::vote);
        t.put("listActivitiesByMemberId", HuodongActions::memberEvents);
        t.put("listApplyFormByMemberId", HuodongActions::memberEntries);
        t.put("listAwardLogsByMemberId", HuodongActions::memberAwards);
    }

    // ---- state ----

    private static JsonObject activity(Store s, int id) {
        return Store.find(s.object("huodong").getAsJsonArray("activities"), "id", id);
    }

    /** The entries with their live vote counts (supportCount). */
    private static List<JsonObject> forms(Store s) {
        return s.state("applyForms", () -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : s.object("huodong").getAsJsonArray("applyForms")) l.add(e.getAsJsonObject().deepCopy());
            return l;
        });
    }

    private static List<JsonObject> formsOf(Store s, int activityId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : forms(s)) if (Store.i(f, "activityId", 0) == activityId) l.add(f);
        return l;
    }

    /** Votes a member cast today in one event: "member#activity#date" → count. */
    private static Map<String, Integer> votes(Store s) {
        return s.state("huodongVotes", HashMap::new);
    }

    private static String voteKey(String member, int activityId) {
        return member + "#" + activityId + "#" + LocalDate.now();
    }

    private static JsonObject card(Store s, JsonObject a) {
        JsonObject o = a.deepCopy();
        o.addProperty("joinCount", formsOf(s, Store.i(a, "id", 0)).size());
        return o;
    }

    // ---- actions ----

    /** pageNo from 0: the events, latest start first. */
    private static Reply list(Request req) {
        return Reply.ok(Paging.page(cards(req.store()), req, 0));
    }

    /** All events as cards, latest start first. */
    private static List<JsonObject> cards(Store s) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : s.object("huodong").getAsJsonArray("activities")) l.add(card(s, e.getAsJsonObject()));
        l.sort((a, b) -> Store.s(b, "startTime").compareTo(Store.s(a, "startTime")));
        return l;
    }

    /** activityId, sortByWhat (1 newest first, 2 most votes first), memberId?, pageNo from 0:
     *  {applyFormType, count, isVote (the member has votes left today), applyFormList, total}. */
    private static Reply entries(Request req) {
        Store s = req.store();
        JsonObject a = activity(s, req.integer(0, "activityId"));
        if (a == null) return Reply.fail("活动不存在");
        int id = Store.i(a, "id", 0);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : formsOf(s, id)) {
            JsonObject o = f.deepCopy();
            o.remove("custom");
            l.add(o);
        }
        if (req.integer(1, "sortByWhat") == 2) {
            l.sort((x, y) -> Store.i(y, "supportCount", 0) - Store.i(x, "supportCount", 0));
        } else {
            l.sort((x, y) -> Store.s(y, "createTime").compareTo(Store.s(x, "createTime")));
        }
        JsonObject page = Paging.page(l, req, 0);
        JsonObject d = new JsonObject();
        d.addProperty("applyFormType", Store.i(a, "applyFormType", 1));
        d.addProperty("count", l.size());
        String member = req.member();
        d.addProperty("isVote", member == null || votes(s).getOrDefault(voteKey(member, id), 0) < Store.i(a, "voteTimes", 1));
        d.add("applyFormList", page.get("list"));
        d.add("total", page.get("total"));
        return Reply.ok(d);
    }

    /** applyFormId: {id, title, memberNickName, topTimes (votes), custom [{customType, fileType, displayName, value}]}. */
    private static Reply entryDetail(Request req) {
        int id = req.integer(0, "applyFormId", "id");
        for (JsonObject f : forms(req.store())) {
            if (Store.i(f, "applyFormId", 0) != id) continue;
            JsonObject d = new JsonObject();
            d.addProperty("id", id);
            d.add("title", f.get("applyFormTitle"));
            d.add("memberNickName", f.get("memberNickName"));
            d.addProperty("topTimes", Store.i(f, "supportCount", 0));
            d.add("custom", f.get("custom"));
            return Reply.ok(d);
        }
        return Reply.fail("报名不存在");
    }

    /** memberId (required), activityId, applyFormIds "3101" or "3201,3202": each named entry gets one vote. */
    private static Reply vote(Request req) {
        Store s = req.store();
        String member = req.member();
        if (member == null) return Reply.fail("请先登录");
        JsonObject a = activity(s, req.integer(0, "activityId"));
        if (a == null) return Reply.fail("活动不存在");
        int activityId = Store.i(a, "id", 0);
        Set<JsonObject> chosen = new LinkedHashSet<>();
        for (String p : req.str("applyFormIds", "").split(",")) {
            if (p.trim().isEmpty()) continue;
            JsonObject hit = null;
            for (JsonObject f : formsOf(s, activityId)) if (Store.s(f, "applyFormId").equals(p.trim())) hit = f;
            if (hit == null) return Reply.fail("报名不存在");
            chosen.add(hit);
        }
        if (chosen.isEmpty()) return Reply.fail("请选择投票对象");
        boolean multi = a.has("isMultiselect") && a.get("isMultiselect").getAsBoolean();
        int limit = multi ? Store.i(a, "multiselectNumber", 1) : 1;
        if (chosen.size() > limit) return Reply.fail("一次最多为" + limit + "个作品投票");
        String key = voteKey(member, activityId);
        if (votes(s).getOrDefault(key, 0) >= Store.i(a, "voteTimes", 1)) return Reply.fail("今日投票次数已用完");
        votes(s).merge(key, 1, Integer::sum);
        JsonArray counts = new JsonArray();
        for (JsonObject f : chosen) {
            f.addProperty("supportCount", Store.i(f, "supportCount", 0) + 1);
            JsonObject c = new JsonObject();
            c.add("applyFormId", f.get("applyFormId"));
            c.add("supportCount", f.get("supportCount"));
            counts.add(c);
        }
        JsonObject d = new JsonObject();
        d.add("list", counts);
        return Reply.ok("投票成功", d);
    }

    /** memberId: the events the member voted in or has an entry in, latest start first; not paged. */
    private static Reply memberEvents(Request req) {
        Store s = req.store();
        String member = req.member();
        if (member == null) return Reply.fail("请先登录");
        Set<Integer> ids = new HashSet<>();
        for (String key : votes(s).keySet()) if (key.startsWith(member + "#")) ids.add(Integer.parseInt(key.split("#")[1]));
        for (JsonObject f : forms(s)) if (member.equals(Store.s(f, "memberId"))) ids.add(Store.i(f, "activityId", 0));
        JsonArray list = new JsonArray();
        for (JsonObject a : cards(s)) if (ids.contains(Store.i(a, "id", 0))) list.add(a);
        JsonObject d = new JsonObject();
        d.add("list", list);
        return Reply.ok(d);
    }

    /** memberId, pageNo from 0: the member's own entries, newest first, each with title and time. */
    private static Reply memberEntries(Request req) {
        String member = req.member();
        if (member == null) return Reply.fail("请先登录");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : forms(req.store())) {
            if (!member.equals(Store.s(f, "memberId"))) continue;
            JsonObject o = f.deepCopy();
            o.remove("custom");
            o.add("title", f.get("applyFormTitle"));
            o.add("time", f.get("createTime"));
            l.add(o);
        }
        l.sort((x, y) -> Store.s(y, "time").compareTo(Store.s(x, "time")));
        return Reply.ok(Paging.page(l, req, 0));
    }

    /** memberId, pageNo from 0: the member's award records (seed awardLogs), newest first. */
    private static Reply memberAwards(Request req) {
        String member = req.member();
        if (member == null) return Reply.fail("请先登录");
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : req.store().object("huodong").getAsJsonArray("awardLogs")) {
            if (member.equals(Store.s(e.getAsJsonObject(), "memberId"))) l.add(e.getAsJsonObject());
        }
        l.sort((x, y) -> Store.s(y, "time").compareTo(Store.s(x, "time")));
        return Reply.ok(Paging.page(l, req, 0));
    }
}
