/*
 * Shows the current weather for a row of city tabs. The tabs come from the city code the screen
 * was opened with, followed by codes saved comma-separated in shared preferences, with duplicates
 * and blanks skipped. The first tab is shown on start. Each tab first shows its code and is
 * renamed when its own weather request returns. showCity fetches one code's weather and fills the
 * detail views. The add-city screen, opened from the toolbar's right text, returns a code that is
 * then added and shown.
 */
package com.tj.tjweather;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.CallBack;
import com.tj.tjweather.bean.WeatherCity;
import com.tj.tjweather.http.WeatherApi;
import com.tj.tjweather.http.WeatherPaser;

import java.util.ArrayList;
import java.util.List;

/**
 * 天气首页：打开时给定的城市和已添加的城市（AM_city_info 的 all_city_id）各占一个城市标签，显示选中城市的当前天气
 */
public class WeatherActivity extends JBaseActivity {
    public static final String EXTRA_CITY_CODE = "cityCode";
    private static final int REQUEST_ADD_CITY = 1;
    /**
     * The open screen, set in initEventAndData and cleared in onDestroy so other code can call
     * handlerBackRefresh on it; null when no screen is open.
     */
    private static WeatherActivity instance;

    /**
     * Tab codes in display order, kept parallel to the children of llCities and used to skip
     * duplicates.
     */
    private final List<String> cityCodes = new ArrayList<>();
    /**
     * The code last passed to showCity; responses for any other code are ignored, and retry
     * reloads this code.
     */
    private String currentCode;
    private LinearLayout llCities;
    private EmptyLayout errorView;
    private TextView tvCity, tvTemp, tvWeather, tvRange, tvWind, tvHumidity, tvUpdate;

    public static WeatherActivity getInstance() {
        return instance;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjweather_activity_weather;
    }

    @Override
    protected void initEventAndData() {
        instance = this;
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        wrapToolbar.setRightTextClickListenter(new WrapToolbar.rightTextClickListenter() {
            @Override
            public void rightTextclick() {
                Intent intent = new Intent(mContext, WeatherAddActivity.class);
                intent.putExtra("type", 0);
                startActivityForResult(intent, REQUEST_ADD_CITY);
            }
        });
        llCities = findViewById(R.id.ll_weather_cities);
        errorView = findViewById(R.id.view_error);
        tvCity = findViewById(R.id.tv_weather_city);
        tvTemp = findViewById(R.id.tv_weather_temp);
        tvWeather = findViewById(R.id.tv_weather_desc);
        tvRange = findViewById(R.id.tv_weather_range);
        tvWind = findViewById(R.id.tv_weather_wind);
        tvHumidity = findViewById(R.id.tv_weather_humidity);
        tvUpdate = findViewById(R.id.tv_weather_update);
        errorView.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                showCity(currentCode);
            }
        });

        // The opening code goes first, so it becomes the first tab and the one shown on start.
        addCity(getIntent().getStringExtra(EXTRA_CITY_CODE));
        String saved = getSharedPreferences("AM_city_info", MODE_PRIVATE).getString("all_city_id", "");
        // An empty saved value splits into one empty string, which addCity skips. A value of
        // "101,102" adds two tabs, unless one of them matches the opening code.
        for (String code : saved.split(",")) {
            addCity(code);
        }
        // With no codes at all, nothing is requested.
        if (!cityCodes.isEmpty()) {
            showCity(cityCodes.get(0));
        }
    }

    /** 添加城市页返回（或直接调用）：加上这个城市并显示它 */
    public void handlerBackRefresh(String cityCode) {
        // A code that is already present adds no tab but still switches the display to it.
        addCity(cityCode);
        showCity(cityCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries data is used; a cancelled add leaves the tabs as they
        // are.
        if (requestCode == REQUEST_ADD_CITY && resultCode == RESULT_OK && data != null) {
            handlerBackRefresh(data.getStringExtra(EXTRA_CITY_CODE));
        }
    }

    private void addCity(String code) {
        if (TextUtils.isEmpty(code) || cityCodes.contains(code)) return;
        cityCodes.add(code);
        final TextView tab = (TextView) LayoutInflater.from(this).inflate(R.layout.tjweather_item_city_tab, llCities, false);
        tab.setTag(code);
        // The code is shown until the name arrives, and it stays if the request fails, because
        // only success is handled.
        tab.setText(code);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCity((String) v.getTag());
            }
        });
        llCities.addView(tab);
        // 标签显示城市名：取这个城市的天气得到名称
        try {
            WeatherApi.getCurrentWeatherByCityCode(code, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    WeatherCity city = WeatherPaser.parseWeather(result);
                    if (city != null) tab.setText(city.getCityName());
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private void showCity(final String code) {
        currentCode = code;
        for (int i = 0; i < llCities.getChildCount(); i++) {
            View tab = llCities.getChildAt(i);
            // The tab whose tag equals the code is marked selected and all the others are cleared.
            tab.setSelected(code.equals(tab.getTag()));
        }
        errorView.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        try {
            WeatherApi.getCurrentWeatherByCityCode(code, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    WeatherCity city = WeatherPaser.parseWeather(result);
                    // A late response is dropped if another city was chosen since this request,
                    // for example when B is tapped before A's reply arrives.
                    if (!code.equals(currentCode)) return;
                    if (city == null) {
                        errorView.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
                        return;
                    }
                    errorView.hideAllView();
                    tvCity.setText(city.getCityName());
                    tvTemp.setText(city.getTemp() + "℃");
                    tvWeather.setText(city.getWeather());
                    tvRange.setText(city.getTempRange());
                    tvWind.setText(city.getWind());
                    tvHumidity.setText("湿度 " + city.getHumidity());
                    tvUpdate.setText(city.getUpdateTime() + " 发布");
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (code.equals(currentCode)) errorView.setEmptyStatus(EmptyLayout.STATUS_FAILED);
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The reference is cleared only if it still points here, so a newer screen set in the
        // meantime is kept.
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
