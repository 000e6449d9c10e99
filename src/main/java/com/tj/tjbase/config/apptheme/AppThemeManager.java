/*
 * An eagerly created singleton caching the server theme. getAppTheme() reads and parses the stored
 * JSON once, guarded by loaded, and setAppThemeJson() replaces both the stored string and the
 * cached object and marks it loaded, so no later reread happens. isCustomTheme and isGrayTheme
 * work from the cached bean, so they see a new theme as soon as it is set.
 */
package com.tj.tjbase.config.apptheme;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.config.apptheme.ben.AppThemeBean;

/**
 * 应用主题：服务端下发的主题（JSON，AppThemeBean）保存在本地；
 * 主题 type 为 1 时为自定义主题，isGray 为 true 时全局置灰。
 */
public class AppThemeManager {
    private static final String SP_NAME = "tjbase_app_theme";
    private static final String KEY_THEME = "app_theme_json";
    private static final AppThemeManager instance = new AppThemeManager();

    private AppThemeBean appTheme;
    private boolean loaded;

    public static AppThemeManager getInstance() {
        return instance;
    }

    private AppThemeManager() {
    }

    private SharedPreferences sp() {
        return TJBase.getInstance().getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存服务端下发的主题 JSON；空值清除主题（恢复默认）
     */
    public synchronized void setAppThemeJson(String json) {
        // A null or empty string clears both storage and cache, so the app returns to defaults
        // instead of keeping an old theme.
        if (TextUtils.isEmpty(json)) {
            sp().edit().remove(KEY_THEME).apply();
            appTheme = null;
        } else {
            sp().edit().putString(KEY_THEME, json).apply();
            appTheme = new Gson().fromJson(json, AppThemeBean.class);
        }
        loaded = true;
    }

    /** 当前保存的主题，没有时为 null */
    public synchronized AppThemeBean getAppTheme() {
        if (!loaded) {
            String json = sp().getString(KEY_THEME, null);
            try {
                // An unparsable stored string leaves the theme null but still sets loaded, so it
                // is not parsed again on every call.
                appTheme = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, AppThemeBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                appTheme = null;
            }
            loaded = true;
        }
        return appTheme;
    }

    /** 下发了自定义主题（type 为 1） */
    public boolean isCustomTheme() {
        AppThemeBean theme = getAppTheme();
        return theme != null && theme.getType() == 1;
    }

    public boolean isGrayTheme() {
        AppThemeBean theme = getAppTheme();
        return theme != null && theme.isIsGray();
    }
}
