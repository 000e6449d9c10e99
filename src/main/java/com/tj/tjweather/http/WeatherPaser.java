/*
 * Turns weather service responses into WeatherCity objects, reading fields from the JSON object
 * that the inherited filterData returns.
 */
package com.tj.tjweather.http;

import org.json.JSONArray;
import org.json.JSONObject;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjweather.bean.WeatherCity;

import java.util.ArrayList;
import java.util.List;

public class WeatherPaser extends BaseJsonParser {

    /**
     * 搜索城市的结果：data.list[{cityName, cityCode}]；出错时为空列表
     */
    public static List<WeatherCity> parseCityData(String result) {
        List<WeatherCity> cities = new ArrayList<>();
        // Cities read before a failure are kept. If the second of three entries lacks cityCode,
        // getString throws and one city is returned.
        try {
            JSONArray list = filterData(result).getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.getJSONObject(i);
                WeatherCity city = new WeatherCity();
                city.setCityName(o.getString("cityName"));
                city.setCityCode(o.getString("cityCode"));
                cities.add(city);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cities;
    }

    /**
     * 一个城市的当前天气：data{cityCode, cityName, weather, temp, tempMin, tempMax, wind, humidity, updateTime}；出错时为 null
     */
    public static WeatherCity parseWeather(String result) {
        // Every key is required. org.json getString throws on a missing key, so any absent field
        // makes the whole result null.
        try {
            JSONObject o = filterData(result);
            WeatherCity city = new WeatherCity();
            city.setCityCode(o.getString("cityCode"));
            city.setCityName(o.getString("cityName"));
            city.setWeather(o.getString("weather"));
            city.setTemp(o.getString("temp"));
            // The range is built as min~max with the unit, so tempMin 2 and tempMax 9 give "2~9℃".
            city.setTempRange(o.getString("tempMin") + "~" + o.getString("tempMax") + "℃");
            city.setWind(o.getString("wind"));
            city.setHumidity(o.getString("humidity"));
            city.setUpdateTime(o.getString("updateTime"));
            return city;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
