// Stand-in for the app's backend (which can't be had): the flash-sale shop at mobile/shangou.php?commend=<command>
// (goods, categories, styles, comments, cart, orders, returns) from data/flashsale.json. Pages start at 1 (pagenumber).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the flash-sale shop as commands under one path. install wraps every command so that a Fail
 * thrown inside it becomes a failure reply. Goods, stores and comments come from the "flashsale"
 * data object. New orders and comments are appended to that object's arrays. Carts, returns and
 * uploaded images are kept in separate store state.
 */
final class FlashSaleActions {
    private FlashSaleActions() {}

    static final String PATH = "mobile/shangou.php";
    /** Order states: 0 cancelled, 1 to pay, 2 paid (to ship), 3 shipped, 4 received, 5 refund asked, 6 return asked. */
    static final int CANCELLED = 0, TO_PAY = 1, PAID = 2, SHIPPED = 3, RECEIVED = 4, REFUND = 5, RETURN = 6;

    /**
     * Commands go into a local map first, so that register can wrap each one and also serve them
     * all under the bare path.
     */
    static void install(Map<String, Action> t) {
        Map<String, Action> c = new HashMap<>();
        c.put("homepage_flashSales", FlashSaleActions::home);
        c.put("goods_category", FlashSaleActions::categories);
        c.put("getFlashSalesGoods", FlashSaleActions::goodsList);
        c.put("getGoodsStyle", req -> { // the goods id comes as categoryId
            JsonObject g = goods(req, "categoryId");
            // goods throws Fail for an unknown id, and the wrapper from register turns that into a
            // failure reply. Goods without styles give an empty list with total 0.
            return Reply.ok(list(g.has("styles") ? g.getAsJsonArray("styles") : new JsonArray()));
        });
        c.put("goodsContents", FlashSaleActions::goodsContents);
        c.put("storeGoodLists", FlashSaleActions::storeGoods);
        c.put("getGoodComment", FlashSaleActions::comments);
        c.put("getGoodsStyleId", FlashSaleActions::styleId);
        c.put("getCartCount", req -> Reply.ok(count(cartCount(req, member(req)))));
        c.put("addCart", FlashSaleActions::addCart);
        c.put("getCartContents", req -> Reply.ok(list(cart(req, member(req)))));
        c.put("editCartCount", FlashSaleActions::editCart);
        c.put("delCartContents", FlashSaleActions::delCart);
        c.put("getshipping_fee", FlashSaleActions::shippingFee);
        c.put("addGoodsOrder", FlashSaleActions::addOrder);
        // Payment moves an order from to-pay (1) to paid (2). move also requires the type to be
        // weixin or alipay.
        c.put("payment", req -> move(req, TO_PAY, PAID, "订单不是待付款状态"));
        // A refund can be asked only on a paid order (2), and it moves the order to 5.
        c.put("returnpayment", req -> move(req, PAID, REFUND, "订单不能申请退款"));
        c.put("myOrder", FlashSaleActions::myOrders);
        c.put("getOrder", req -> Reply.ok(order(req)));
        c.put("cancelOrder", req -> move(req, TO_PAY, CANCELLED, "订单不能取消"));
        c.put("confirmTheOrder", req -> move(req, SHIPPED, RECEIVED, "订单不是待收货状态"));
        c.put("addComment", FlashSaleActions::addComment);
        c.put("setReturnsOrder", FlashSaleActions::setReturns);
        c.put("uploadImage", FlashSaleActions::upload);
        c.put("delImage", req -> { // the client holds the absolute URL uploadImage answered
            String image = req.str("image", "");
            // Everything before "/img/" is cut off, so an address ending in /img/return_7.png
            // becomes the key /img/return_7.png. Without "/img/", indexOf gives -1 and the whole
            // string is used as the key.
            return uploads(req).remove(image.substring(Math.max(0, image.indexOf("/img/")))) == null ? Reply.fail("图片不存在") : Reply.ok(null);
        });
        c.put("getReturnsProgress", FlashSaleActions::returnsProgress);
        c.put("getReturnsDes", FlashSaleActions::returnsDes);
        c.put("setExpress", FlashSaleActions::setExpress);
        register(t, PATH, c);
    }

    /** Each command under "path#command" (a Fail answers suc 0); the bare path finds the command among several commend values (storeGoodLists sends two). */
    static void register(Map<String, Action> t, String path, Map<String, Action> commands) {
        // setValue swaps the wrapped action into the commands map itself. That way the bare-path
        // dispatcher below also calls the Fail-catching versions.
        for (Map.Entry<String, Action> e : commands.entrySet()) {
            Action a = e.getValue();
            e.setValue(req -> {
                try {
                    return a.handle(req);
                } catch (Fail f) {
                    return Reply.fail(f.getMessage());
                }
            });
            t.put(path + "#" + e.getKey(), e.getValue());
        }
        t.put(path, req -> {
            // Each commend value is tried in order, and the first one that names a command runs.
            // storeGoodLists also sends a number, which matches no command and is skipped. No
            // match answers with a failure and status 404.
            for (String v : req.all("commend")) if (commands.containsKey(v)) return commands.get(v).handle(req);
            return Reply.fail("未知命令").status(404);
        });
    }

    // ---- data helpers

    static JsonObject data(Request req) {
        return req.store().object("flashsale");
    }

    static JsonObject list(JsonArray a) {
        JsonObject o = new JsonObject();
        o.add("list", a);
        // total is the size of the whole array given here; no paging is applied.
        o.addProperty("total", a.size());
        return o;
    }

    static JsonObject count(int n) {
        JsonObject o = new JsonObject();
        o.addProperty("count", n);
        return o;
    }

    static String now() {
        // The time is written as yyyy-MM-dd HH:mm:ss, so sorting these strings as text sorts them
        // by time, which myOrders relies on.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String member(Request req) {
        String m = req.member();
        // Throws Fail instead of returning null, so this only works inside a command wrapped by
        // register.
        if (m == null) throw new Fail("请先登录");
        return m;
    }

    /** A refusal the server answers with suc 0. */
    static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    static JsonObject goods(Request req, String idParam) {
        // A missing parameter reads as id 0, and an unknown id throws Fail.
        JsonObject g = Store.find(data(req).getAsJsonArray("goods"), "id", req.integer(0, idParam));
        if (g == null) throw new Fail("商品不存在");
        return g;
    }

    /** A goods list item: the goods without its styles, style items and text; image from the server. */
    static JsonObject card(JsonObject g) {
        JsonObject o = g.deepCopy();
        o.remove("styles");
        o.remove("styleItems");
        o.remove("body");
        // For goods 5 the image is /img/goods_5.png?w=300&h=300. styles, styleItems and body are
        // removed from the copy, and the data is left as it was.
        o.addProperty("imgUrl", "/img/goods_" + Store.i(g, "id", 0) + ".png?w=300&h=300");
        return o;
    }

    static List<JsonObject> filter(Request req, int categoryId, int storeId, String city, int recommend) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data(req).getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            // 0 (or null for city) turns a filter off. Only recommend 1 filters; any other value
            // keeps all goods.
            if (categoryId != 0 && Store.i(g, "categoryId", 0) != categoryId) continue;
            if (storeId != 0 && Store.i(g, "store_id", 0) != storeId) continue;
            if (city != null && !city.equals(Store.s(g, "city"))) continue;
            if (recommend == 1 && Store.i(g, "recommend", 0) != 1) continue;
            out.add(g);
        }
        return out;
    }

    static List<JsonElement> cards(List<JsonObject> goods) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject g : goods) out.add(card(g));
        return out;
    }

    // ---- goods

    static Reply home(Request req) {
        JsonObject o = new JsonObject();
        JsonArray a = new JsonArray();
        for (JsonElement e : cards(filter(req, 0, 0, req.param("city"), req.integer(0, "recommend")))) a.add(e);
        o.add("list", a);
        o.add("categories", data(req).getAsJsonArray("categories"));
        // Guests see a cart count of 0. Members see the sum of the num values in their cart rows.
        o.addProperty("cartCount", req.member() == null ? 0 : cartCount(req, req.member()));
        return Reply.ok(o);
    }

    static Reply categories(Request req) {
        JsonArray a = new JsonArray();
        for (JsonElement e : data(req).getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            // Each category is counted under the requested store and city filters. Categories with
            // no goods are left out of the answer.
            int n = filter(req, Store.i(c, "id", 0), req.integer(0, "store_id"), req.param("city"), 0).size();
            if (n == 0) continue;
            c.addProperty("count", n);
            a.add(c);
        }
        return Reply.ok(list(a));
    }

    /** whereType 1 sales, 2 price, 3 newest; whereValue 1 ascending, 2 descending (default). styleAttributeExtra: spec value ids all held by one style item. */
    static Reply goodsList(Request req) {
        List<JsonObject> goods = filter(req, req.integer(0, "categoryId"), req.integer(0, "store_id"), req.param("city"), 0);
        String word = req.param("keyWord");
        // The keyword must occur in the name exactly as typed, with case and spaces significant.
        if (word != null) goods.removeIf(g -> !Store.s(g, "name").contains(word));
        String spec = req.param("styleAttributeExtra");
        // The spec ids only need to be a subset of some style item's ids, so "3" keeps goods whose
        // item has "3,7".
        if (spec != null) goods.removeIf(g -> styleItem(g, spec, false) == null);
        int type = req.integer(0, "whereType");
        // The price is compared as BigDecimal, so 10.50 sorts above 9.90, which a plain text
        // comparison would not do. Any whereType other than 1 to 3 keeps the data order.
        Comparator<JsonObject> by = type == 1 ? Comparator.comparingInt(g -> Store.i(g, "sales", 0))
                : type == 2 ? Comparator.comparing(g -> new BigDecimal(Store.s(g, "price")))
                : type == 3 ? Comparator.comparingInt(g -> Store.i(g, "id", 0)) : null;
        // whereValue defaults to 2, which reverses the order. For example, whereType 2 with
        // whereValue 1 lists the cheapest goods first.
        if (by != null) goods.sort(req.integer(2, "whereValue") == 1 ? by : by.reversed());
        // Pages start at 1 here.
        return Reply.ok(Paging.page(cards(goods), req, 1));
    }

    static Reply goodsContents(Request req) {
        JsonObject g = goods(req, "id");
        JsonObject o = card(g);
        o.addProperty("body", Store.s(g, "body"));
        o.add("styles", g.has("styles") ? g.get("styles") : new JsonArray());
        // The store name comes from the stores entry whose store_id matches the goods' store_id.
        o.addProperty("store_name", Store.s(Store.find(data(req).getAsJsonArray("stores"), "store_id", Store.i(g, "store_id", 0)), "store_name"));
        o.addProperty("commentCount", goodsComments(req, Store.i(g, "id", 0)).size());
        return Reply.ok(o);
    }

    /** commend (the number sent beside the command name): 1 = recommended goods only. */
    static Reply storeGoods(Request req) {
        int recommend = 0;
        // The last commend value made only of digits sets recommend; the command name itself is
        // not a number. store_id defaults to -1 when absent, which keeps only goods whose store_id
        // is -1.
        for (String v : req.all("commend")) if (v.matches("\\d+")) recommend = Integer.parseInt(v);
        return Reply.ok(Paging.page(cards(filter(req, 0, req.integer(-1, "store_id"), null, recommend)), req, 1));
    }

    static List<JsonElement> goodsComments(Request req, int goodsId) {
        List<JsonElement> out = new ArrayList<>();
        // Inserting each match at index 0 reverses the data order. Comments appended by addComment
        // therefore come first.
        for (JsonElement e : data(req).getAsJsonArray("comments")) if (Store.i(e.getAsJsonObject(), "goods_id", 0) == goodsId) out.add(0, e);
        return out;
    }

    static Reply comments(Request req) {
        return Reply.ok(Paging.page(goodsComments(req, Store.i(goods(req, "id"), "id", 0)), req, 1));
    }

    /** The style item whose spec ids are exactly (or, when not exact, include all of) the given comma list. */
    static JsonObject styleItem(JsonObject g, String spec, boolean exact) {
        if (!g.has("styleItems")) return null;
        // Matching uses the raw comma-split strings with no trimming, so "3, 7" and "3,7" differ.
        List<String> want = Arrays.asList(spec.split(","));
        for (JsonElement e : g.getAsJsonArray("styleItems")) {
            List<String> have = Arrays.asList(Store.s(e.getAsJsonObject(), "spec").split(","));
            // For example, with want "3,7" and an item spec "3,7,9", the non-exact search matches,
            // but the exact search does not because 9 is not wanted.
            if (have.containsAll(want) && (!exact || want.containsAll(have))) return e.getAsJsonObject();
        }
        return null;
    }

    static Reply styleId(Request req) {
        JsonObject item = styleItem(goods(req, "id"), req.str("styleAttributeExtra", ""), true);
        if (item == null) return Reply.fail("没有该规格");
        return Reply.ok(item);
    }

    // ---- cart

    static List<JsonObject> carts(Request req) {
        // Every member's rows share one list; all the cart helpers filter it by member_id.
        return req.store().state("flashsale.cart", ArrayList::new);
    }

    static JsonArray cart(Request req, String member) {
        JsonArray a = new JsonArray();
        for (JsonObject c : carts(req)) if (member.equals(Store.s(c, "member_id"))) a.add(c);
        return a;
    }

    static int cartCount(Request req, String member) {
        int n = 0;
        // The count adds up quantities, not rows. Rows with num 2 and 3 give 5.
        for (JsonElement c : cart(req, member)) n += Store.i(c.getAsJsonObject(), "num", 0);
        return n;
    }

    static Reply addCart(Request req) {
        String m = member(req);
        JsonObject g = goods(req, "id");
        int num = req.integer(1, "num");
        String style = req.str("goods_style_id", "");
        for (JsonObject c : carts(req)) {
            // A row with the same member, goods id and style string has its quantity raised
            // instead of adding a second row. For example, adding 2 to an existing 3 gives 5.
            if (m.equals(Store.s(c, "member_id")) && Store.i(c, "id", 0) == Store.i(g, "id", 0) && style.equals(Store.s(c, "goods_style_id"))) {
                c.addProperty("num", Store.i(c, "num", 0) + num);
                return Reply.ok(count(cartCount(req, m)));
            }
        }
        JsonObject c = card(g);
        c.addProperty("cartListId", req.store().nextId());
        c.addProperty("member_id", m);
        c.addProperty("num", num);
        c.addProperty("goods_style_id", style);
        c.addProperty("store_name", req.str("store_name", ""));
        // The price from the card is replaced by the price of the style item whose goods_style_id
        // matches the requested style.
        if (!style.isEmpty()) for (JsonElement e : g.getAsJsonArray("styleItems")) if (style.equals(Store.s(e.getAsJsonObject(), "goods_style_id"))) c.add("price", e.getAsJsonObject().get("price"));
        carts(req).add(c);
        return Reply.ok(count(cartCount(req, m)));
    }

    static Reply editCart(Request req) {
        String m = member(req);
        int num = req.integer(0, "num");
        // Quantities below 1 are refused; removing a row is done through delCart.
        if (num < 1) return Reply.fail("数量不能小于1");
        for (JsonObject c : carts(req)) {
            if (m.equals(Store.s(c, "member_id")) && Store.i(c, "cartListId", 0) == req.integer(0, "cartListId")) {
                c.addProperty("num", num);
                return Reply.ok(count(cartCount(req, m)));
            }
        }
        return Reply.fail("购物车中没有该商品");
    }

    static Reply delCart(Request req) {
        String m = member(req);
        // cartListId is a comma list compared as text with each row's id. Ids the member does not
        // own, or that don't exist, are ignored, and the new count is answered either way.
        List<String> ids = Arrays.asList(req.str("cartListId", "").split(","));
        carts(req).removeIf(c -> m.equals(Store.s(c, "member_id")) && ids.contains(Store.s(c, "cartListId")));
        return Reply.ok(count(cartCount(req, m)));
    }

    /** The goods' freight; free when the address is in the goods' city. */
    static Reply shippingFee(Request req) {
        JsonObject g = goods(req, "id");
        JsonObject o = new JsonObject();
        // Shipping is free ("0.00") when the address text contains the goods' city. Otherwise the
        // goods' freight string is returned unchanged.
        o.addProperty("shipping_fee", req.str("address", "").contains(Store.s(g, "city")) ? "0.00" : Store.s(g, "freight"));
        return Reply.ok(o);
    }

    // ---- orders

    static JsonArray orders(Request req) {
        // Orders live in the array of the loaded data object, so added orders and state changes
        // are made directly on that array.
        return data(req).getAsJsonArray("orders");
    }

    /** The order of order_id or order_sn; the member's own when the request names one (payment, returnpayment and setReturnsOrder don't). */
    static JsonObject order(Request req) {
        String m = req.member();
        for (JsonElement e : orders(req)) {
            JsonObject o = e.getAsJsonObject();
            // Without a member, any order matches. With one, only that member's orders match.
            // Either order_id or order_sn identifies the order, and a missing order_sn parameter
            // never matches the sn.
            if ((m == null || m.equals(Store.s(o, "member_id"))) && (Store.i(o, "order_id", 0) == req.integer(0, "order_id") || Store.s(o, "order_sn").equals(req.param("order_sn")))) return o;
        }
        throw new Fail("订单不存在");
    }

    /** goodsContents: JSON array [{id, num, goods_style_id?, cartListId?}]; the ordered rows leave the cart. */
    static Reply addOrder(Request req) {
        String m = member(req);
        JsonArray items;
        try {
            // The RuntimeException catch covers both text that is not JSON and JSON that is not an
            // array.
            items = JsonParser.parseString(req.str("goodsContents", "")).getAsJsonArray();
        } catch (RuntimeException e) {
            return Reply.fail("商品信息有误");
        }
        // The receiver's name, phone and address must all be present, though an empty string still
        // passes.
        if (items.size() == 0 || req.param("buyer_name") == null || req.param("buyer_phone") == null || req.param("buyer_address") == null) return Reply.fail("请填写完整收货信息");
        BigDecimal amount = BigDecimal.ZERO, freight = BigDecimal.ZERO;
        JsonArray lines = new JsonArray();
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            JsonObject g = Store.find(data(req).getAsJsonArray("goods"), "id", Store.i(it, "id", 0));
            if (g == null) return Reply.fail("商品不存在");
            String price = Store.s(g, "price");
            String style = Store.s(it, "goods_style_id");
            // A goods_style_id that matches one of the goods' style items sets that item's price
            // for the line. Any other value keeps the goods price.
            if (style != null && g.has("styleItems")) for (JsonElement s : g.getAsJsonArray("styleItems")) if (style.equals(Store.s(s.getAsJsonObject(), "goods_style_id"))) price = Store.s(s.getAsJsonObject(), "price");
            int num = Store.i(it, "num", 1);
            JsonObject line = new JsonObject();
            line.addProperty("order_goods_id", req.store().nextId());
            line.addProperty("id", Store.i(g, "id", 0));
            line.addProperty("name", Store.s(g, "name"));
            line.addProperty("price", price);
            line.addProperty("num", num);
            line.addProperty("goods_style_id", style == null ? "" : style);
            lines.add(line);
            amount = amount.add(new BigDecimal(price).multiply(BigDecimal.valueOf(num)));
            freight = freight.max(new BigDecimal(Store.s(g, "freight")));
            String cartId = Store.s(it, "cartListId");
            // Only cart rows named by the item's cartListId are removed, so buying without a cart
            // row leaves the cart as it is.
            carts(req).removeIf(c -> m.equals(Store.s(c, "member_id")) && cartId != null && cartId.equals(Store.s(c, "cartListId")));
        }
        JsonObject o = new JsonObject();
        int id = req.store().nextId();
        o.addProperty("order_id", id);
        // The order number is FS followed by the same store id used as order_id, for example FS57.
        o.addProperty("order_sn", "FS" + id);
        o.addProperty("member_id", m);
        o.addProperty("state", TO_PAY);
        for (String k : new String[]{"store_id", "store_name", "buyer_name", "buyer_phone", "buyer_province", "buyer_city", "buyer_county", "buyer_address", "buyer_text", "invoice", "invoice_name", "invoice_des"})
            o.addProperty(k, req.str(k, ""));
        // setScale(2) has no rounding mode, so every price and freight must have at most two
        // decimals, or this throws.
        o.addProperty("amount", amount.add(freight).setScale(2).toPlainString());
        o.addProperty("time", now());
        o.add("goods", lines);
        orders(req).add(o);
        return Reply.ok(o);
    }

    /** Moves the member's order from one state to the next; payment also needs type weixin or alipay. */
    static Reply move(Request req, int from, int to, String refusal) {
        JsonObject o = order(req);
        // The order must be exactly in the from state. A missing state reads as -1 and so is
        // always refused.
        if (Store.i(o, "state", -1) != from) return Reply.fail(refusal);
        // Only the move to paid (payment) checks a payment type and records it. Cancelling,
        // refunding and confirming skip this check.
        if (to == PAID) {
            String type = req.str("type", "");
            if (!type.equals("weixin") && !type.equals("alipay")) return Reply.fail("请选择支付方式");
            o.addProperty("pay_type", type);
        }
        o.addProperty("state", to);
        return Reply.ok(o);
    }

    /** type 0 = all, else orders in that state; newest first. */
    static Reply myOrders(Request req) {
        String m = member(req);
        // Type 0 lists every order. Otherwise the type is an order state, such as 3 for shipped.
        int type = req.integer(0, "type");
        JsonArray a = new JsonArray();
        for (JsonElement e : orders(req)) {
            JsonObject o = e.getAsJsonObject();
            if (m.equals(Store.s(o, "member_id")) && (type == 0 || Store.i(o, "state", -1) == type)) a.add(o);
        }
        List<JsonElement> sorted = new ArrayList<>();
        a.forEach(sorted::add);
        // Orders are sorted newest first by comparing their time strings; the whole list is
        // answered without paging.
        sorted.sort(Comparator.comparing((JsonElement e) -> Store.s(e.getAsJsonObject(), "time")).reversed());
        JsonArray out = new JsonArray();
        sorted.forEach(out::add);
        return Reply.ok(list(out));
    }

    static Reply addComment(Request req) {
        String m = member(req);
        JsonObject g = goods(req, "goods_id");
        String text = req.param("comment");
        int score = req.integer(0, "amount_score");
        // Only a missing comment is refused; an empty one is accepted. The score must be between 1
        // and 5 inclusive.
        if (text == null) return Reply.fail("请填写评价内容");
        if (score < 1 || score > 5) return Reply.fail("评分应为1到5");
        JsonObject c = new JsonObject();
        c.addProperty("id", req.store().nextId());
        c.addProperty("goods_id", Store.i(g, "id", 0));
        c.addProperty("member_id", m);
        c.addProperty("member_name", req.str("member_name", ""));
        c.addProperty("user_photo", req.str("user_photo", ""));
        c.addProperty("order_goods_id", req.str("order_goods_id", ""));
        c.addProperty("comment", text);
        c.addProperty("amount_score", score);
        c.addProperty("time", now());
        // The comment is appended to the data's comment array, where goodsComments and
        // goodsContents' commentCount pick it up.
        data(req).getAsJsonArray("comments").add(c);
        return Reply.ok(c);
    }

    // ---- returns

    static List<JsonObject> returns(Request req) {
        return req.store().state("flashsale.returns", ArrayList::new);
    }

    /**
     * Uploaded images are kept as bytes keyed by the relative /img/ path that upload answers and
     * delImage removes.
     */
    static Map<String, byte[]> uploads(Request req) {
        return req.store().state("flashsale.uploads", HashMap::new);
    }

    static Reply setReturns(Request req) {
        JsonObject o = order(req);
        int state = Store.i(o, "state", -1);
        // A return can be asked only for a shipped (3) or received (4) order. It moves the order
        // to 6, which blocks a second return request.
        if (state != SHIPPED && state != RECEIVED) return Reply.fail("订单不能退货");
        if (req.param("description") == null) return Reply.fail("请填写退货原因");
        o.addProperty("state", RETURN);
        JsonObject r = new JsonObject();
        int id = req.store().nextId();
        r.addProperty("id", id);
        r.addProperty("returned_sn", "RT" + id);
        r.addProperty("order_sn", Store.s(o, "order_sn"));
        r.add("store_id", o.get("store_id"));
        r.addProperty("description", req.param("description"));
        r.addProperty("images", req.str("images", ""));
        // A return starts in state 1 with no express number; setExpress moves it to 2.
        r.addProperty("state", 1);
        r.addProperty("express_sn", "");
        r.addProperty("time", now());
        returns(req).add(r);
        return Reply.ok(r);
    }

    static Reply upload(Request req) {
        Request.Upload f = req.files().get("image");
        if (f == null) return Reply.fail("请选择图片");
        // The store's id counter names the file, for example /img/return_8.png. The key is
        // relative; the client may hold an absolute address.
        String url = "/img/return_" + req.store().nextId() + ".png";
        uploads(req).put(url, f.data);
        JsonObject o = new JsonObject();
        o.addProperty("image", url);
        return Reply.ok(o);
    }

    static JsonObject returnBySn(Request req) {
        // A missing returned_sn parameter matches no return and throws Fail.
        for (JsonObject r : returns(req)) if (Store.s(r, "returned_sn").equals(req.param("returned_sn"))) return r;
        throw new Fail("退货单不存在");
    }

    static Reply returnsProgress(Request req) {
        JsonArray a = new JsonArray();
        // Lists every return made for the order_sn, and an empty list when there are none.
        for (JsonObject r : returns(req)) if (Store.s(r, "order_sn").equals(req.param("order_sn"))) a.add(r);
        return Reply.ok(list(a));
    }

    /** Where the goods go back: the store's return address. */
    static Reply returnsDes(Request req) {
        JsonObject r = returnBySn(req);
        JsonObject s = Store.find(data(req).getAsJsonArray("stores"), "store_id", Store.i(r, "store_id", 0));
        JsonObject o = new JsonObject();
        o.addProperty("returned_sn", Store.s(r, "returned_sn"));
        // The return address, receiver and phone come from the store recorded on the return.
        for (String k : new String[]{"return_address", "receiver", "phone"}) o.add(k, s.get(k));
        return Reply.ok(o);
    }

    static Reply setExpress(Request req) {
        JsonObject r = returnBySn(req);
        // The express number is required, and setting it moves the return to state 2.
        if (req.param("express_sn") == null) return Reply.fail("请填写物流单号");
        r.addProperty("express_sn", req.param("express_sn"));
        r.addProperty("state", 2);
        return Reply.ok(r);
    }
}
