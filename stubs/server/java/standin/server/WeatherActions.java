// Stand-in for the app's backend (which can't be had): the weather service at the fixed weather address —
// city search by name and the current weather of a city, from the seed cities.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class WeatherActions {
    private WeatherActions() {}

    static void install(Map<String, Action> t) {
        t.put("weather/searchCity.jspa", WeatherActions::search);
        t.put("weather/cityallByJson.jspa", req -> weather(req, "cityCode", req.param("citycode")));
        // the app URL-encodes the name before its HTTP client encodes the query again
        t.put("weather/cityallByName.jspa", req -> weather(req, "cityName", decoded(req.param("cityName"))));
    }

    private static String decoded(String v) {
        return v != null && v.contains("%") ? URLDecoder.decode(v, StandardCharsets.UTF_8) : v;
    }

    /** cityName (POST) → data.list [{cityName, cityCode}] of the cities whose name contains it */
    private static Reply search(Request req) {
        String name = req.param("cityName");
        if (name == null || name.trim().isEmpty()) return Reply.fail("城市名称不能为空");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : req.store().array("weather")) {
            JsonObject c = e.getAsJsonObject();
            if (Store.s(c, "cityName").contains(name.trim())) {
                JsonObject o = new JsonObject();
                o.addProperty("cityName", Store.s(c, "cityName"));
                o.addProperty("cityCode", Store.s(c, "cityCode"));
                found.add(o);
            }
        }
        return Reply.ok(Paging.page(found, req, 0));
    }

    /** the city whose key equals value, with today's report time; a usertoken is required */
    private static Reply weather(Request req, String key, String value) {
        if (req.param("usertoken") == null) return Reply.fail("usertoken不能为空");
        for (JsonElement e : req.store().array("weather")) {
            JsonObject c = e.getAsJsonObject();
            if (Store.s(c, key).equals(value)) {
                JsonObject o = c.deepCopy();
                o.addProperty("updateTime", new SimpleDateFormat("yyyy-MM-dd 08:00").format(new Date()));
                return Reply.ok(o);
            }
        }
        return Reply.fail("没有该城市的天气");
    }
}
