package com.tj.tjbase.route.tjweather;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 描述：天气模块对外暴露接口
 */
public interface TJWeatherProvider extends IBaseProvider {

    /**
     * 天气页面，code为城市编码
     */
    void launchWeather(Context context, String code);
}
