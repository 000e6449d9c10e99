/*
 * Builds the weather service requests. Two GETs fetch current weather by city name or by city
 * code, each with a token that changes daily, and a POST searches for a city by name. Each call
 * hands its params to BaseApi's get or post, and the response string goes to the caller's xutils
 * callback.
 */
package com.tj.tjweather.http;

import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.utils.StrMd5;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.xutils.common.Callback;

public class WeatherApi extends BaseApi {

    public static void getCurrentWeatherByCityName(String cityName, Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = new ReqParams("http://203.0.113.10:8080/weather/cityallByName.jspa");
        // The one-argument URLEncoder.encode uses the platform default charset, so non-ASCII city
        // names are percent-encoded in that charset.
        params.addQueryStringParameter("cityName", URLEncoder.encode(cityName));
        params.addQueryStringParameter("usertoken", getWeatherToken());
        get(params, callback);
    }

    public static void getCurrentWeatherByCityCode(String cityCode, Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = new ReqParams("http://203.0.113.10:8080/weather/cityallByJson.jspa");
        params.addQueryStringParameter("citycode", URLEncoder.encode(cityCode));
        params.addQueryStringParameter("usertoken", getWeatherToken());
        get(params, callback);
    }

    /**
     * Unlike the two lookups, this sends the name unencoded in the form body and adds no
     * usertoken.
     */
    public static void getCityAddByName(String cityName, Callback.CommonCallback<String> callback) throws Throwable {
        ReqParams params = new ReqParams("http://203.0.113.10:8080/weather/searchCity.jspa");
        params.addBodyParameter("cityName", cityName);
        post(params, callback);
    }

    /**
     * Derives the token from the current day. The date is formatted with padding spaces, trimmed
     * and stripped of dashes, which leaves eight digits: year, then month, then day. A fixed
     * prefix goes in front of those digits, the whole string is reversed, and its MD5 is taken.
     * Locale.CHINA sets only the locale, not the zone, so the token rolls over at midnight in the
     * device's default time zone.
     */
    private static String getWeatherToken() {
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(" yyyy-MM-dd ", Locale.CHINA);
        String timestamp = sdf.format(date);
        timestamp = timestamp.trim().replaceAll("-", "");
        String add = "YOUR_TOKEN_SALT" + timestamp;
        String md5_and_reversal = StrMd5.MD5(StrMd5.reverse(add));
        return md5_and_reversal;
    }
}
