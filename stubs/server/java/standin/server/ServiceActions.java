// Stand-in for the app's backend (which can't be had): the service centre (categories, service detail,
// service search at /amc/client/listServiceInfo), the parking SOAP service (/ParkingWebService.asmx) and the public
// bike stations (listBikeStation: data.list[{name, lat, lng, bikes, docks}]).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ServiceActions {
    private ServiceActions() {}

    static final int HOME_PER_CATEGORY = 8;

    static void install(Map<String, Action> t) {
        // action names as the client's FindServiceApi sends them
        t.put("listHomePageServiceInfo", req -> Reply.ok(categories(req.store(), HOME_PER_CATEGORY)));
        t.put("listAllServiceInfo", req -> Reply.ok(categories(req.store(), Integer.MAX_VALUE)));
        t.put("getServiceDetail", ServiceActions::detail);
        t.put("amc/client/listServiceInfo", ServiceActions::search);
        t.put("ParkingWebService.asmx", ServiceActions::parking);
        t.put("listBikeStation", req -> Reply.ok(FlashSaleActions.list(req.store().array("bikes"))));
    }

    private static JsonArray services(Store s) {
        return s.object("services").getAsJsonArray("services");
    }

    /** A service as a grid button: id, name, logoPictureUrl. */
    private static JsonObject button(JsonObject sv) {
        JsonObject b = new JsonObject();
        int id = Store.i(sv, "id", 0);
        b.addProperty("id", id);
        b.addProperty("name", Store.s(sv, "name"));
        b.addProperty("logoPictureUrl", "/img/service_" + id + ".png");
        return b;
    }

    private static JsonObject category(int id, String name, JsonArray buttons) {
        JsonObject c = new JsonObject();
        c.addProperty("classifyId", id);
        c.addProperty("classifyName", name);
        c.add("serviceInfoArray", buttons);
        return c;
    }

    /** data: [{classifyId, classifyName, serviceInfoArray[{id, name, logoPictureUrl}]}], "my services" (-1) first. */
    private static JsonArray categories(Store s, int perCategory) {
        JsonArray out = new JsonArray();
        JsonArray mine = new JsonArray();
        for (JsonElement e : services(s)) if (Store.i(e.getAsJsonObject(), "home", 0) == 1) mine.add(button(e.getAsJsonObject()));
        out.add(category(-1, "我的服务", mine));
        for (JsonElement ce : s.object("services").getAsJsonArray("categories")) {
            JsonObject c = ce.getAsJsonObject();
            int cid = Store.i(c, "classifyId", 0);
            JsonArray buttons = new JsonArray();
            for (JsonElement e : services(s)) {
                if (Store.i(e.getAsJsonObject(), "classifyId", 0) == cid && buttons.size() < perCategory) buttons.add(button(e.getAsJsonObject()));
            }
            out.add(category(cid, Store.s(c, "classifyName"), buttons));
        }
        return out;
    }

    /** id (or serviceId): data {id, name, enctype, url, urlMemberParam, originalContentId, contentId, categoryType, channelIds, channelName, customCode}. */
    private static Reply detail(Request req) {
        JsonObject sv = Store.find(services(req.store()), "id", req.integer(0, "id", "serviceId"));
        if (sv == null) return Reply.fail("服务不存在");
        JsonObject d = sv.deepCopy();
        d.remove("home");
        d.addProperty("logoPictureUrl", "/img/service_" + Store.i(sv, "id", 0) + ".png");
        for (String k : new String[]{"url", "categoryType", "channelIds", "channelName", "customCode"}) if (!d.has(k)) d.addProperty(k, "");
        for (String k : new String[]{"originalContentId", "contentId"}) if (!d.has(k)) d.addProperty(k, 0);
        return Reply.ok(d);
    }

    /**
     * keywords (required), nodeCode, pageNo from 0 (currentPage is read only when pageNo is absent), pageSize.
     * The answer carries list and total at the top level: {suc, message, list[{id,name,logoPictureUrl}], total}.
     */
    private static Reply search(Request req) {
        String word = req.param("keywords", "keyword", "word");
        if (word == null || word.trim().isEmpty()) return Reply.fail("搜索内容不能为空");
        String w = word.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : services(req.store())) {
            JsonObject sv = e.getAsJsonObject();
            if (Store.s(sv, "name").toLowerCase(Locale.ROOT).contains(w)) found.add(button(sv));
        }
        JsonObject page = Paging.page(found, req, 0);
        JsonObject o = new JsonObject();
        o.addProperty("suc", 1);
        o.addProperty("message", "成功");
        o.add("list", page.get("list"));
        o.add("total", page.get("total"));
        return Reply.json(o);
    }

    /**
     * SOAP 1.2, operation GetParksData (namespace http://tempuri.org/, no parameters). GetParksDataResult holds a
     * JSON array string: [{no, location, lat, log, fullstate, complaint, price, available, type}].
     */
    private static Reply parking(Request req) {
        String body = req.bodyText();
        String ns = "http://www.w3.org/2003/05/soap-envelope";
        String head = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"" + ns + "\"><soap:Body>";
        String tail = "</soap:Body></soap:Envelope>";
        if (!body.contains("GetParksData")) {
            return Reply.text("application/soap+xml; charset=utf-8", head + "<soap:Fault><soap:Code><soap:Value>soap:Sender</soap:Value>"
                    + "</soap:Code><soap:Reason><soap:Text xml:lang=\"en\">Unknown operation</soap:Text></soap:Reason></soap:Fault>" + tail).status(500);
        }
        String json = Reply.GSON.toJson(req.store().array("parks"));
        return Reply.text("application/soap+xml; charset=utf-8", head + "<GetParksDataResponse xmlns=\"http://tempuri.org/\"><GetParksDataResult>"
                + StartActions.esc(json) + "</GetParksDataResult></GetParksDataResponse>" + tail);
    }
}
