// Stand-in for the app's backend (which can't be had): reader tip-offs (爆料) — channels, the published feed
// per channel, a member's own tip-offs with their audit state, publishing (audit state 0 = pending), the detail
// with its comments, and the replies to a comment.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves the tip-off actions from the "baoliao" seed data. New tip-offs and like counts change
 * only the working list that disclosures builds. Comments are read both from the seed and from the
 * shared "comments" state, which the shared comment action fills with content type 15.
 */
final class BaoliaoActions {
    /** TypeContent.BAOLIAO: comments written through the shared comment action carry this content type. */
    static final int BAOLIAO = 15;

    private BaoliaoActions() {}

    static void install(Map<String, Action> t) {
        t.put("listDiscloseChannel", req -> {
            JsonObject d = new JsonObject();
            d.add("list", req.store().object("baoliao").getAsJsonArray("channels"));
            return Reply.ok(d);
        });
        t.put("listDiscloseMaterialByPublishAndmemberId", BaoliaoActions::feed);
        t.put("getDiscloseListByUserId", BaoliaoActions::mine);
        t.put("getDiscloseById", BaoliaoActions::detail);
        t.put("listDiscloseCommentReply", BaoliaoActions::replies);
        t.put("addDisclose", BaoliaoActions::add);
    }

    // ---- state ----

    static List<JsonObject> disclosures(Store s) {
        // The supplier deep-copies every seeded tip-off, so publishing and likes change the copies
        // and not the seed. It sorts them newest first by comparing publishTime as text.
        return s.state("disclosures", () -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : s.object("baoliao").getAsJsonArray("disclosures")) l.add(e.getAsJsonObject().deepCopy());
            // This order holds only while add keeps putting new tip-offs at index 0 of the
            // returned list.
            l.sort((a, b) -> Store.s(b, "publishTime").compareTo(Store.s(a, "publishTime")));
            return l;
        });
    }

    /** The seed comments plus those the app wrote through addComment for a tip-off (content type 15). */
    private static List<JsonObject> comments(Store s, int id) {
        // Seed comments are matched on discloseId and added as they are, without copying.
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : s.object("baoliao").getAsJsonArray("comments")) {
            if (Store.i(e.getAsJsonObject(), "discloseId", 0) == id) l.add(e.getAsJsonObject());
        }
        // If the shared comment list is not there yet, this builds it from deep copies of the
        // top-level "comments" array of the data.
        List<JsonObject> shared = s.state("comments", () -> {
            List<JsonObject> c = new ArrayList<>();
            for (JsonElement e : s.array("comments")) c.add(e.getAsJsonObject().deepCopy());
            return c;
        });
        for (JsonObject c : shared) {
            // A shared comment belongs to this tip-off when its content type is 15 and either its
            // contentId or its realId equals the id. For example, contentType 15 with realId 42
            // matches tip-off 42 even when contentId is 0.
            if (Store.i(c, "contentType", 0) == BAOLIAO && (Store.i(c, "contentId", 0) == id || Store.i(c, "realId", 0) == id)) {
                JsonObject o = new JsonObject();
                // The id is stored as text because card and replies match parentId to a comment's
                // id by comparing strings.
                o.addProperty("id", Store.s(c, "id"));
                o.addProperty("memberName", Store.s(c, "nickName"));
                o.addProperty("comment", Store.s(c, "content"));
                o.addProperty("createdTime", Store.s(c, "publishTime"));
                o.addProperty("topCount", Store.i(c, "topCount", 0));
                // parentId is copied only when the comment has one, because card treats a comment
                // without parentId as top-level.
                if (c.has("parentId")) o.addProperty("parentId", Store.s(c, "parentId"));
                l.add(o);
            }
        }
        return l;
    }

    /** The tip-off as the app reads it: pictures as [{url}], comment count, and (withComments) commentArr. */
    private static JsonObject card(Store s, JsonObject d, boolean withComments) {
        JsonObject o = d.deepCopy();
        JsonArray pics = new JsonArray();
        for (JsonElement p : d.getAsJsonArray("pictures")) {
            JsonObject pic = new JsonObject();
            pic.add("url", p);
            pics.add(pic);
        }
        o.remove("pictures");
        o.add("pictureUrlList", pics);
        // The title is the first 20 UTF-16 units of the description. A 30-character description
        // gives its first 20 characters; one of 20 or fewer is used whole.
        o.addProperty("title", Store.s(d, "description").length() > 20 ? Store.s(d, "description").substring(0, 20) : Store.s(d, "description"));
        o.addProperty("isExistStream", false);
        // Every comment of the tip-off is collected once here. It feeds both commentCount and the
        // reply counts.
        List<JsonObject> all = comments(s, Store.i(d, "id", 0));
        JsonArray top = new JsonArray();
        for (JsonObject c : all) {
            if (c.has("parentId")) continue;
            JsonObject row = c.deepCopy();
            int replies = 0;
            // Only direct replies are counted, meaning rows whose parentId equals this comment's
            // id. A reply to a reply adds to its own parent's count, not to the top comment's.
            for (JsonObject r : all) if (Store.s(c, "id").equals(Store.s(r, "parentId"))) replies++;
            row.addProperty("replyCount", replies);
            top.add(row);
        }
        // commentCount counts replies as well. With 2 top comments and 3 replies, it is 5 while
        // commentArr holds 2 rows.
        o.addProperty("commentCount", all.size());
        if (withComments) o.add("commentArr", top);
        return o;
    }

    // ---- actions ----

    /** channelId, memberId?, pageNo from 0: the channel's approved tip-offs and the member's own pending ones, newest first. */
    private static Reply feed(Request req) {
        Store s = req.store();
        // tagId is tried when channelId is absent. If both are absent the channel is 0, which
        // matches only tip-offs whose channelId is 0 or missing.
        int channel = req.integer(0, "channelId", "tagId");
        String member = req.member();
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject d : disclosures(s)) {
            if (Store.i(d, "channelId", 0) != channel) continue;
            int status = Store.i(d, "status", 0);
            boolean own = member != null && member.equals(Store.s(d, "memberId"));
            // Approved tip-offs (status 1) are shown to everyone. Pending ones (status 0) are
            // shown only to their author. Any other status is left out of the feed.
            if (status == 1 || (own && status == 0)) l.add(card(s, d, true));
        }
        // Pages count from 0 here, unlike the flash-sale commands.
        return Reply.ok(Paging.page(l, req, 0));
    }

    /** memberId (required), pageNo from 0: the member's tip-offs in every audit state, newest first. */
    private static Reply mine(Request req) {
        Store s = req.store();
        String member = req.member();
        if (member == null) return Reply.fail("请先登录");
        List<JsonObject> l = new ArrayList<>();
        // No status filter is applied, so the author sees pending, approved and any other state.
        for (JsonObject d : disclosures(s)) if (member.equals(Store.s(d, "memberId"))) l.add(card(s, d, true));
        return Reply.ok(Paging.page(l, req, 0));
    }

    /** addTopData of a tip-off (contentType 15), contentId: data.topCount. */
    static Reply like(Request req) {
        int id = req.integer(0, "contentId", "id");
        for (JsonObject d : disclosures(req.store())) {
            if (Store.i(d, "id", 0) != id) continue;
            // A tip-off with no topCount starts from 0, so the first like gives 1. The count is
            // kept on the working copy, not the seed.
            d.addProperty("topCount", Store.i(d, "topCount", 0) + 1);
            JsonObject o = new JsonObject();
            o.addProperty("topCount", Store.i(d, "topCount", 0));
            return Reply.ok("点赞成功", o);
        }
        return Reply.fail("爆料不存在");
    }

    /** id: the tip-off with commentArr; a pending or rejected one only for its author. */
    private static Reply detail(Request req) {
        Store s = req.store();
        int id = req.integer(0, "id");
        for (JsonObject d : disclosures(s)) {
            if (Store.i(d, "id", 0) != id) continue;
            // A tip-off that is not approved and was not written by the requester ends the search.
            // The answer is then the same "not found" as for an unknown id.
            if (Store.i(d, "status", 0) != 1 && !Store.s(d, "memberId").equals(req.member())) break;
            return Reply.ok(card(s, d, true));
        }
        return Reply.fail("爆料不存在");
    }

    /** contentId, commentId: {list} of the replies to that comment. */
    private static Reply replies(Request req) {
        // commentId defaults to an empty string. In that case only comments whose parentId is
        // exactly that string are listed.
        String parent = req.str("commentId", "");
        JsonArray list = new JsonArray();
        for (JsonObject c : comments(req.store(), req.integer(0, "contentId"))) {
            if (parent.equals(Store.s(c, "parentId"))) list.add(c);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return Reply.ok(d);
    }

    /** memberId (required), channelId, description, address, longitude, latitude, pictureIds "12,13" (uploadFile ids). */
    private static Reply add(Request req) {
        Store s = req.store();
        String member = req.member();
        if (member == null) return Reply.fail("请先登录");
        String text = req.param("description");
        if (text == null || text.trim().isEmpty()) return Reply.fail("爆料内容不能为空");
        int channel = req.integer(0, "channelId");
        boolean known = false;
        // The channel must be one of the seeded channels. A channel entry with no id counts as -1,
        // so it never matches the default channel 0.
        for (JsonElement c : s.object("baoliao").getAsJsonArray("channels")) known |= Store.i(c.getAsJsonObject(), "id", -1) == channel;
        if (!known) return Reply.fail("请选择爆料分类");
        JsonObject author = null;
        // The loop does not stop at the first match, so if member ids repeat, the last matching
        // member supplies the nickname and photo.
        for (JsonObject m : UserActions.members(s)) if (member.equals(Store.s(m, "memberId"))) author = m;
        JsonObject d = new JsonObject();
        d.addProperty("id", s.nextId());
        d.addProperty("channelId", channel);
        d.addProperty("memberId", member);
        // Without a member record, the nickname is "网友" followed by the member id, and the photo
        // is empty.
        d.addProperty("memberNickname", author == null ? "网友" + member : Store.s(author, "nickName"));
        d.addProperty("memberResourceUrl", author == null ? "" : Store.s(author, "photoUrl"));
        d.addProperty("description", text.trim());
        // The timestamp is ISO local time with nanoseconds dropped and the T replaced by a space,
        // so it compares as text against the seeded publishTime values.
        d.addProperty("publishTime", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        d.addProperty("address", req.str("address", ""));
        d.addProperty("longitude", req.str("longitude", "0"));
        d.addProperty("latitude", req.str("latitude", "0"));
        // New tip-offs start pending (0). Until their status changes, feed and detail show them
        // only to the author.
        d.addProperty("status", 0);
        d.addProperty("topCount", 0);
        JsonArray pics = new JsonArray();
        Map<Integer, JsonObject> uploads = s.state("uploadInfo", java.util.HashMap::new);
        // pictureIds is split on commas, and each part is looked up in the upload map by its
        // integer id. For "12,x,99", only 12 counts if 99 was never uploaded. An empty parameter
        // gives one empty part, which fails to parse and adds nothing.
        for (String p : req.str("pictureIds", "").split(",")) {
            try {
                JsonObject u = uploads.get(Integer.parseInt(p.trim()));
                if (u != null) pics.add(Store.s(u, "url"));
            } catch (NumberFormatException ignored) {
                // not an uploaded file id
            }
        }
        d.add("pictures", pics);
        // Putting the new tip-off first keeps the list newest first without sorting it again.
        disclosures(s).add(0, d);
        JsonObject out = new JsonObject();
        out.addProperty("id", Store.i(d, "id", 0));
        return Reply.ok("提交成功，等待审核", out);
    }
}
