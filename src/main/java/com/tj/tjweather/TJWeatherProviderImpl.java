/*
 * Router entry that opens WeatherActivity with the given city code in the EXTRA_CITY_CODE extra;
 * init does nothing.
 */
package com.tj.tjweather;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.tjweather.TJWeatherProvider;

@Route(path = "/provider/tjweather")
public class TJWeatherProviderImpl implements TJWeatherProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void launchWeather(Context context, String code) {
        Intent intent = new Intent(context, WeatherActivity.class);
        // The passed code becomes the first city tab on that screen.
        intent.putExtra(WeatherActivity.EXTRA_CITY_CODE, code);
        context.startActivity(intent);
    }
}
