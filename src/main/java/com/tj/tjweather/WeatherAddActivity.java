/*
 * Lets the user search for a city by name and add the first match to a saved list. A search sends
 * the typed keyword, with spaces removed, to WeatherApi, parses the reply into cityList and shows
 * the first city's name. Tapping that name appends the city's code to a comma-separated string in
 * the AM_city_info preferences, unless the string already contains that code. The intent extra
 * type then sets how the caller gets the code: type 0 returns it as the activity result, and type
 * 1 calls the running WeatherActivity instance directly.
 */
package com.tj.tjweather;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjweather.bean.WeatherCity;
import com.tj.tjweather.http.WeatherApi;
import com.tj.tjweather.http.WeatherPaser;

import java.util.List;

import org.xutils.common.Callback;

/**
 * 天气管理
 */
public class WeatherAddActivity extends JBaseActivity implements View.OnClickListener {
    private EditText add_input;
    private TextView city_name;
    //搜索相关
    private TextView weatherAddCityTitleSearch;
    private String keyword;
    /**
     * Holds the latest search results, and only the first entry is ever shown or added; it is null
     * until a search reply arrives.
     */
    private List<WeatherCity> cityList;
    /**
     * Read from the launching intent and defaults to 0 when the extra is absent.
     */
    private int type;
    private SharedPreferences shared;
    private SharedPreferences.Editor editor;
    //取消
    private TextView weatherAddCityTitleCancle;
    //清空输入内容
    private ImageView weatherAddCityTitleInputClear;

    @Override
    protected int getLayout() {
        return R.layout.tjweather_activity_weather_add;
    }

    @Override
    protected void initEventAndData() {
        init();
        // initView must run before initEvent, because the listeners are set on the views it looks
        // up.
        initView();
        initEvent();
    }

    private void initEvent() {
        weatherAddCityTitleSearch.setOnClickListener(this);
        weatherAddCityTitleCancle.setOnClickListener(this);
        weatherAddCityTitleInputClear.setOnClickListener(this);
        city_name.setOnClickListener(this);
    }

    private void initView() {
        add_input = findViewById(R.id.weather_add_city_search_edit);
        city_name = findViewById(R.id.city_name);
        weatherAddCityTitleSearch = findViewById(R.id.weather_add_city_title_search);
        weatherAddCityTitleCancle = findViewById(R.id.weather_add_city_title_cancle);
        weatherAddCityTitleInputClear = findViewById(R.id.weather_add_city_title_input_clear);
    }

    private void init() {
        type = getIntent().getIntExtra("type", 0);
        shared = getSharedPreferences("AM_city_info", MODE_PRIVATE);
        editor = shared.edit();
    }
    /**
     * 根据地名查询所有城市
     */
    private void getAddCityList() {
        try {
            //http网络请求
            WeatherApi.getCityAddByName(keyword, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The list is replaced on each successful reply. If the new result is empty,
                    // the old name stays on screen, but tapping it does nothing because the list
                    // is empty.
                    cityList = WeatherPaser.parseCityData(result);
                    initCityList();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.showToast("城市搜索失败");
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    ToastUtils.showToast("城市搜索失败");
                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    /**
     * 更新城市搜索列表
     */
    private void initCityList() {
        if (cityList != null && cityList.size() > 0) {
            city_name.setText(cityList.get(0).getCityName());
        } else {
            ToastUtils.showToast("暂无搜索城市!");
        }
    }
    /**
     * 隐藏输入框
     */
    private void hideEditTextIME() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(add_input.getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.weather_add_city_title_search) {//搜索
            hideEditTextIME();
            keyword = add_input.getText().toString();
            // Input made only of whitespace fails the trim check and only shows a toast.
            if (!TextUtils.isEmpty(keyword.trim())) {
                // Spaces are removed from the keyword before it is sent.
                keyword = keyword.replace(" ", "");
                //网络请求
                getAddCityList();
            } else {
                ToastUtils.showToast("搜索城市不能为空！");
            }
        } else if (v.getId() == R.id.weather_add_city_title_cancle) {//取消
            hideEditTextIME();
            finish();
        } else if (v.getId() == R.id.weather_add_city_title_input_clear) {//清空
            add_input.setText("");
        } else if (v.getId() == R.id.city_name) {
            if (cityList == null || cityList.isEmpty()) {
                return;
            }
            String all_city_id = shared.getString("all_city_id", "");
            String id = cityList.get(0).getCityCode();
            // The duplicate check is a plain substring test on the stored comma-separated codes.
            if (all_city_id.contains(id)) {
                ToastUtils.showToast("该城市已存在");
                return;
            } else {
                // Each code is stored followed by a comma, so two saved cities give a value such
                // as "code1,code2,".
                all_city_id = all_city_id + id + ",";
            }
            editor.putString("all_city_id", all_city_id);
            // commit writes synchronously, so the list is saved before the result is delivered and
            // the screen finishes.
            editor.commit();// 提交修改

            // A type other than 0 or 1 only saves the city and closes the screen.
            if (type == 0) {
                Intent intent = new Intent();
                intent.putExtra(WeatherActivity.EXTRA_CITY_CODE, id);
                setResult(RESULT_OK, intent);
            } else if (type == 1) {
                // When no WeatherActivity instance is available, the refresh is skipped, but the
                // city is still saved.
                if (WeatherActivity.getInstance() != null) {
                    WeatherActivity.getInstance().handlerBackRefresh(id);
                }
            }
            finish();
        }
    }
}
