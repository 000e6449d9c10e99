// Stand-in for the app's backend (which can't be had): what the article screen's helpers post besides the
// article actions in NewsActions — ads shown in content, news-card shares, reports and raffle chances.
package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ArticleActions {
    private ArticleActions() {}

    static void install(Map<String, Action> t) {
        t.put("getAdInfo", ArticleActions::adInfo);
        t.put("shareNewsCard", ArticleActions::shareNewsCard);
        t.put("addReport", ArticleActions::addReport);
        t.put("addDrawRaffleChance", ArticleActions::drawRaffleChance);
    }

    private static List<JsonObject> list(Store s, String key) {
        return s.state(key, ArrayList::new);
    }

    /** adId (or id): {id, type (1 link / 2 rich text), title, linkUrl, adText, imgUrl, points (once per member)}. */
    private static Reply adInfo(Request req) {
        Store s = req.store();
        int id = req.integer(0, "adId", "id");
        JsonObject ad = Store.find(s.array("contentAds"), "id", id);
        if (ad == null) return Reply.fail("广告不存在");
        JsonObject d = ad.deepCopy();
        String member = req.member();
        int points = 0;
        if (member != null && s.<Set<String>>state("adsSeen", HashSet::new).add(member + "#" + id)) {
            points = Store.i(ad, "points", 0);
            if (points > 0) s.addPoints(member, points);
        }
        d.addProperty("points", points);
        return Reply.ok(d);
    }

    /** title (required), subTitle, time, imgUrl, shareUrl: the card is kept; data {cardId, cardUrl}. */
    private static Reply shareNewsCard(Request req) {
        Store s = req.store();
        String title = req.param("title");
        if (title == null || title.trim().isEmpty()) return Reply.fail("分享内容不能为空");
        JsonObject card = new JsonObject();
        int id = s.nextId();
        card.addProperty("cardId", id);
        for (String k : new String[]{"title", "subTitle", "time", "imgUrl", "shareUrl"}) card.addProperty(k, req.str(k, ""));
        card.addProperty("memberId", req.str("memberId", ""));
        card.addProperty("cardUrl", "/img/news_card_" + id + ".png");
        list(s, "newsCards").add(card);
        JsonObject d = new JsonObject();
        d.addProperty("cardId", id);
        d.addProperty("cardUrl", "/img/news_card_" + id + ".png");
        return Reply.ok("卡片已生成", d);
    }

    /** title, realId (required), contentType, memberId (optional); a member reports a content once. */
    private static Reply addReport(Request req) {
        Store s = req.store();
        int realId = req.integer(0, "realId", "contentId", "id");
        if (realId == 0) return Reply.fail("举报的内容不存在");
        String member = req.member();
        if (member != null && !s.<Set<String>>state("reported", HashSet::new).add(member + "#" + realId)) {
            return Reply.fail("您已经举报过了");
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", s.nextId());
        r.addProperty("realId", realId);
        r.addProperty("contentType", req.integer(0, "contentType"));
        r.addProperty("title", req.str("title", ""));
        r.addProperty("memberId", member == null ? "" : member);
        list(s, "reports").add(r);
        JsonObject d = new JsonObject();
        d.addProperty("reportId", Store.i(r, "id", 0));
        d.addProperty("total", list(s, "reports").size());
        return Reply.ok("举报成功", d);
    }

    /** memberId (required), raffleId, sourceId, sourceType: one chance per member and source; data.chances. */
    private static Reply drawRaffleChance(Request req) {
        Store s = req.store();
        String member = req.member();
        if (member == null) return Reply.fail("请先登录");
        String raffle = req.str("raffleId", "");
        String key = member + "#" + raffle + "#" + req.str("sourceType", "") + "#" + req.str("sourceId", "");
        if (!s.<Set<String>>state("raffleSources", HashSet::new).add(key)) return Reply.fail("已获得过抽奖机会");
        int chances = s.<Map<String, Integer>>state("raffleChances", java.util.HashMap::new).merge(member + "#" + raffle, 1, Integer::sum);
        JsonObject d = new JsonObject();
        d.addProperty("chances", chances);
        return Reply.ok("获得一次抽奖机会", d);
    }
}
