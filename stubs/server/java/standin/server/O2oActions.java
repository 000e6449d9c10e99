// Stand-in for the app's backend (which can't be had): the O2O group-buy service at
// mobile/28aeb56bf14c9a5f826f8ad65bc6d7f0fb.php?commend=<command> (cities, categories, stores, group buys, orders,
// store comments, store login, voucher check and its QR code) from data/o2o.json. Pages start at 1 (pagenumber).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class O2oActions {
    private O2oActions() {}

    static final String PATH = "mobile/28aeb56bf14c9a5f826f8ad65bc6d7f0fb.php";
    /** Order states: 1 to pay, 2 paid (voucher unused), 3 consumed, 4 refund asked; 0 in a filter = all. */
    static final int TO_PAY = 1, PAID = 2, CONSUMED = 3, REFUND = 4;

    static void install(Map<String, Action> t) {
        Map<String, Action> c = new HashMap<>();
        c.put("groupbuydetail", req -> Reply.ok(group(req)));
        c.put("groupbuyorder", req -> Reply.ok(Paging.page(orders(req, o -> FlashSaleActions.member(req).equals(Store.s(o, "member_id")) && state(req, o)), req, 1)));
        c.put("groupbuyContent", O2oActions::groupContent);
        c.put("order", O2oActions::order);
        c.put("repayment", O2oActions::repayment);
        c.put("rmorder", O2oActions::removeOrder);
        c.put("payment", O2oActions::payment);
        c.put("returnpayment", O2oActions::returnPayment);
        c.put("orderrefund", O2oActions::refund);
        c.put("addcomment", O2oActions::addComment);
        c.put("allcomment", req -> Reply.ok(Paging.page(comments(req, store(req).get("store_id").getAsInt()), req, 1)));
        c.put("cityCode", O2oActions::cityCode);
        c.put("category", req -> Reply.ok(FlashSaleActions.list(data(req).getAsJsonArray("categories"))));
        c.put("homepage_storeclass", O2oActions::storeClass);
        c.put("store", O2oActions::storeDetail);
        c.put("searchstore", O2oActions::searchStore);
        c.put("slogin", O2oActions::login);
        c.put("storegroupbuy", req -> Reply.ok(Paging.page(groups(req, store(req).get("store_id").getAsInt()), req, 1)));
        c.put("storeorder", req -> Reply.ok(Paging.page(orders(req, o -> Store.i(o, "group_id", 0) == Store.i(group(req), "group_id", 0)
                && Store.i(group(req), "store_id", 0) == req.integer(0, "store_id") && state(req, o)), req, 1)));
        c.put("orderContent", O2oActions::orderContent);
        c.put("searchorder", req -> Reply.ok(Paging.page(orders(req, o -> Store.i(o, "group_id", 0) == req.integer(0, "group_id")
                && Store.s(o, "order_out").contains(req.str("order_out", ""))), req, 1)));
        c.put("verify", req -> Reply.ok(byPwd(req, req.str("order_pwd", ""))));
        c.put("homepage_flashSales", FlashSaleActions::home);
        c.put("getqrcode", O2oActions::qrcode);
        FlashSaleActions.register(t, PATH, c);
    }

    static JsonObject data(Request req) {
        return req.store().object("o2o");
    }

    static JsonObject find(Request req, String array, String key, String message) {
        JsonObject o = Store.find(data(req).getAsJsonArray(array), key, req.integer(0, key));
        if (o == null) throw new FlashSaleActions.Fail(message);
        return o;
    }

    static JsonObject group(Request req) {
        JsonObject g = find(req, "groupbuys", "group_id", "团购不存在").deepCopy();
        g.addProperty("img", "/img/group_" + Store.i(g, "group_id", 0) + ".png?w=300&h=200");
        return g;
    }

    static JsonObject store(Request req) {
        return find(req, "stores", "store_id", "商家不存在");
    }

    static List<JsonElement> groups(Request req, int storeId) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : data(req).getAsJsonArray("groupbuys")) {
            if (Store.i(e.getAsJsonObject(), "store_id", 0) != storeId) continue;
            JsonObject g = e.getAsJsonObject().deepCopy();
            g.addProperty("img", "/img/group_" + Store.i(g, "group_id", 0) + ".png?w=300&h=200");
            out.add(g);
        }
        return out;
    }

    static boolean state(Request req, JsonObject o) {
        int s = req.integer(0, "state");
        return s == 0 || Store.i(o, "state", -1) == s;
    }

    /** The orders p accepts, newest first. */
    static List<JsonElement> orders(Request req, Predicate<JsonObject> p) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : data(req).getAsJsonArray("orders")) if (p.test(e.getAsJsonObject())) out.add(e);
        out.sort(Comparator.comparing((JsonElement e) -> Store.s(e.getAsJsonObject(), "time")).reversed());
        return out;
    }

    static JsonObject bySn(Request req, String sn) {
        for (JsonElement e : data(req).getAsJsonArray("orders")) if (Store.s(e.getAsJsonObject(), "order_sn").equals(sn)) return e.getAsJsonObject();
        throw new FlashSaleActions.Fail("订单不存在");
    }

    static JsonObject mine(Request req) {
        JsonObject o = bySn(req, req.str("order_sn", ""));
        if (!FlashSaleActions.member(req).equals(Store.s(o, "member_id"))) throw new FlashSaleActions.Fail("订单不存在");
        return o;
    }

    static JsonObject byPwd(Request req, String pwd) {
        for (JsonElement e : data(req).getAsJsonArray("orders")) if (Store.s(e.getAsJsonObject(), "order_pwd").equals(pwd)) return e.getAsJsonObject();
        throw new FlashSaleActions.Fail("验证码无效");
    }

    static Reply groupContent(Request req) {
        JsonObject o = group(req);
        o.add("store", store(req));
        if (req.integer(0, "order_id") != 0) {
            List<JsonElement> order = orders(req, x -> Store.i(x, "order_id", 0) == req.integer(0, "order_id") && Store.s(x, "member_id").equals(req.member()));
            if (order.isEmpty()) return Reply.fail("订单不存在");
            o.add("order", order.get(0));
        }
        return Reply.ok(o);
    }

    static int quantity(Request req) {
        int q = req.integer(0, "quantity");
        if (q < 1) throw new FlashSaleActions.Fail("购买数量不能小于1");
        return q;
    }

    static void price(JsonObject o, JsonObject g) {
        o.addProperty("amount", new BigDecimal(Store.s(g, "group_price")).multiply(BigDecimal.valueOf(Store.i(o, "quantity", 1))).toPlainString());
    }

    static Reply order(Request req) {
        String m = FlashSaleActions.member(req);
        JsonObject g = group(req);
        if (req.param("mobile") == null) return Reply.fail("请填写手机号");
        JsonObject o = new JsonObject();
        int id = req.store().nextId();
        o.addProperty("order_id", id);
        o.addProperty("order_sn", "GB" + id);
        o.addProperty("order_out", "");
        o.addProperty("group_id", Store.i(g, "group_id", 0));
        o.addProperty("group_name", Store.s(g, "group_name"));
        o.addProperty("member_id", m);
        o.addProperty("member_name", req.str("member_name", ""));
        o.addProperty("mobile", req.param("mobile"));
        o.addProperty("quantity", quantity(req));
        o.addProperty("state", TO_PAY);
        o.addProperty("order_pwd", String.valueOf(60000000 + id % 10000000));
        o.addProperty("time", FlashSaleActions.now());
        price(o, g);
        data(req).getAsJsonArray("orders").add(o);
        return Reply.ok(o);
    }

    static Reply repayment(Request req) {
        JsonObject o = mine(req);
        if (Store.i(o, "state", -1) != TO_PAY) return Reply.fail("订单不是待付款状态");
        o.addProperty("quantity", quantity(req));
        if (req.param("mobile") != null) o.addProperty("mobile", req.param("mobile"));
        price(o, group(req));
        return Reply.ok(o);
    }

    static Reply removeOrder(Request req) {
        JsonObject o = mine(req);
        if (Store.i(o, "state", -1) != TO_PAY) return Reply.fail("只能取消待付款订单");
        data(req).getAsJsonArray("orders").remove(o);
        return Reply.ok(null);
    }

    /** The stand-in is also the pay gateway: weixin pays at once; alipay waits for returnpayment with resultStatus 9000. */
    static Reply payment(Request req) {
        JsonObject o = mine(req);
        String type = req.str("type", "");
        if (Store.i(o, "state", -1) != TO_PAY) return Reply.fail("订单不是待付款状态");
        if (!type.equals("weixin") && !type.equals("alipay")) return Reply.fail("请选择支付方式");
        o.addProperty("pay_type", type);
        if (type.equals("weixin")) {
            o.addProperty("state", PAID);
            o.addProperty("order_out", "WX" + Store.s(o, "order_sn"));
        }
        return Reply.ok(o);
    }

    static Reply returnPayment(Request req) {
        JsonObject o = bySn(req, req.str("out_trade_no", ""));
        if (!"9000".equals(req.param("resultStatus"))) return Reply.fail("支付未成功");
        if (Store.i(o, "state", -1) == TO_PAY) {
            o.addProperty("state", PAID);
            o.addProperty("order_out", "ALI" + Store.s(o, "order_sn"));
        }
        return Reply.ok(o);
    }

    static Reply refund(Request req) {
        String m = FlashSaleActions.member(req);
        JsonObject o = Store.find(data(req).getAsJsonArray("orders"), "order_id", req.integer(0, "order_id"));
        if (o == null || !m.equals(Store.s(o, "member_id"))) return Reply.fail("订单不存在");
        if (Store.i(o, "state", -1) != PAID) return Reply.fail("只能退未消费的已付款订单");
        if (req.param("describe") == null) return Reply.fail("请填写退款原因");
        o.addProperty("state", REFUND);
        o.addProperty("refund_describe", req.param("describe"));
        return Reply.ok(o);
    }

    static List<JsonElement> comments(Request req, int storeId) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : data(req).getAsJsonArray("comments")) if (Store.i(e.getAsJsonObject(), "store_id", 0) == storeId) out.add(0, e);
        return out;
    }

    static Reply addComment(Request req) {
        String m = FlashSaleActions.member(req);
        JsonObject s = store(req);
        int score = req.integer(0, "amount_score");
        if (req.param("comment") == null) return Reply.fail("请填写评价内容");
        if (score < 1 || score > 5) return Reply.fail("评分应为1到5");
        JsonObject c = new JsonObject();
        c.addProperty("id", req.store().nextId());
        c.add("store_id", s.get("store_id"));
        c.addProperty("member_id", m);
        for (String k : new String[]{"member_name", "user_photo", "person_cost", "comment"}) c.addProperty(k, req.str(k, ""));
        c.addProperty("amount_score", score);
        c.addProperty("time", FlashSaleActions.now());
        data(req).getAsJsonArray("comments").add(c);
        return Reply.ok(c);
    }

    static Reply cityCode(Request req) {
        for (JsonElement e : data(req).getAsJsonArray("cities")) if (Store.s(e.getAsJsonObject(), "city").equals(req.param("city"))) return Reply.ok(e);
        return Reply.fail("该城市暂未开通");
    }

    /** A store card with its distance in metres from (lat, lng) when the client sent a position. */
    static JsonObject storeCard(JsonObject s, double lat, double lng) {
        JsonObject o = s.deepCopy();
        o.remove("account");
        o.remove("password");
        o.addProperty("img", "/img/store_" + Store.i(s, "store_id", 0) + ".png?w=200&h=200");
        if (lat != 0 || lng != 0) {
            double p1 = Math.toRadians(lat), p2 = Math.toRadians(o.get("lat").getAsDouble());
            double dp = p2 - p1, dl = Math.toRadians(o.get("lng").getAsDouble() - lng);
            double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
            o.addProperty("distance", Math.round(2 * 6371000 * Math.asin(Math.sqrt(a))));
        }
        return o;
    }

    static double number(Request req, String name) {
        try {
            return Double.parseDouble(req.str(name, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** recommend 1 = recommended only; class_id / s_class_id empty or 0 = all; distance in metres (empty = any), nearest first. */
    static Reply storeClass(Request req) {
        double lat = number(req, "lat"), lng = number(req, "lng"), max = number(req, "distance");
        int cls = req.integer(0, "class_id"), sub = req.integer(0, "s_class_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data(req).getAsJsonArray("stores")) {
            JsonObject s = e.getAsJsonObject();
            if (req.param("city") != null && !req.param("city").equals(Store.s(s, "city"))) continue;
            if (req.integer(0, "recommend") == 1 && Store.i(s, "recommend", 0) != 1) continue;
            if ((cls != 0 && Store.i(s, "class_id", 0) != cls) || (sub != 0 && Store.i(s, "s_class_id", 0) != sub)) continue;
            JsonObject card = storeCard(s, lat, lng);
            if (max > 0 && card.has("distance") && card.get("distance").getAsLong() > max) continue;
            out.add(card);
        }
        if (lat != 0 || lng != 0) out.sort(Comparator.comparingLong(o -> o.get("distance").getAsLong()));
        return Reply.ok(Paging.page(out, req, 1));
    }

    static Reply storeDetail(Request req) {
        JsonObject s = storeCard(store(req), 0, 0);
        JsonArray g = new JsonArray();
        groups(req, Store.i(s, "store_id", 0)).forEach(g::add);
        s.add("groupbuys", g);
        s.addProperty("commentCount", comments(req, Store.i(s, "store_id", 0)).size());
        return Reply.ok(s);
    }

    static Reply searchStore(Request req) {
        String word = req.param("keyword");
        if (word == null) return Reply.fail("请输入搜索内容");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data(req).getAsJsonArray("stores")) {
            JsonObject s = e.getAsJsonObject();
            if ((req.param("city") == null || req.param("city").equals(Store.s(s, "city"))) && Store.s(s, "store_name").contains(word)) out.add(storeCard(s, 0, 0));
        }
        return Reply.ok(Paging.page(out, req, 1));
    }

    static Reply login(Request req) {
        for (JsonElement e : data(req).getAsJsonArray("stores")) {
            JsonObject s = e.getAsJsonObject();
            if (Store.s(s, "account").equals(req.param("account")) && Store.s(s, "password").equals(req.param("password"))) return Reply.ok(storeCard(s, 0, 0));
        }
        return Reply.fail("账号或密码错误");
    }

    /** type 1 confirms the voucher (order_pwd or qrcode = order_sn), type 2 consumes it. */
    static Reply orderContent(Request req) {
        JsonObject o = Store.find(data(req).getAsJsonArray("orders"), "order_id", req.integer(0, "order_id"));
        if (o == null || Store.i(o, "group_id", 0) != req.integer(0, "group_id")) return Reply.fail("订单不存在");
        if (!Store.s(o, "order_pwd").equals(req.param("order_pwd")) && !Store.s(o, "order_sn").equals(req.param("qrcode"))) return Reply.fail("验证码无效");
        if (Store.i(o, "state", -1) != PAID) return Reply.fail(Store.i(o, "state", -1) == CONSUMED ? "该券已消费" : "订单未付款");
        if (req.integer(0, "type") == 2) o.addProperty("state", CONSUMED);
        return Reply.ok(o);
    }

    /** The voucher's QR code: a PNG for a known order_sn and order_pwd. */
    static Reply qrcode(Request req) throws Exception {
        JsonObject o = bySn(req, req.str("order_sn", ""));
        if (!Store.s(o, "order_pwd").equals(req.param("order_pwd"))) return Reply.fail("验证码无效");
        return Reply.bytes("image/png", Png.solid(200, 200, Png.colour(Store.s(o, "order_sn"))));
    }
}
