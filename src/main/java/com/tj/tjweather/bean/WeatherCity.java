/*
 * Holds a city and its current weather as display strings. City search results fill only the name
 * and code. A weather result fills every field, with tempRange already formatted by WeatherPaser
 * from the minimum and maximum, for example "3~12℃".
 */
package com.tj.tjweather.bean;

/**
 * 城市及其当前天气（搜索城市的结果只有名称与编码）
 */
public class WeatherCity {
    private String cityName;
    private String cityCode;
    private String weather;
    /**
     * Stored without a unit; WeatherActivity adds ℃ when it shows the value.
     */
    private String temp;
    private String tempRange;
    private String wind;
    private String humidity;
    /**
     * Shown with the publish label after it.
     */
    private String updateTime;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getTempRange() {
        return tempRange;
    }

    public void setTempRange(String tempRange) {
        this.tempRange = tempRange;
    }

    public String getWind() {
        return wind;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
