/*
 * Routes weather-page launches to the TJWeatherProvider that ARouter injects. The holder creates
 * the single instance on first getInstance, and the constructor runs the injection that fills
 * tjWeatherProvider.
 */
package com.tj.tjbase.route.tjweather.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjweather.TJWeatherProvider;

/**
 * 描述：天气模块对外暴露接口实现类的Wrap
 */
public class TJWeatherProviderImplWrap {

    @Autowired
    TJWeatherProvider tjWeatherProvider;

    private TJWeatherProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    private static final class TJWeatherProviderImplWrapHolder {
        private static final TJWeatherProviderImplWrap instance = new TJWeatherProviderImplWrap();
    }

    public static TJWeatherProviderImplWrap getInstance() {
        return TJWeatherProviderImplWrapHolder.instance;
    }

    /**
     * 天气页面，code为城市编码
     */
    public void launchWeather(Context context, String code) {
        try {
            // code is passed on unchecked; a null provider or any thrown exception is printed and
            // swallowed.
            tjWeatherProvider.launchWeather(context, code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
