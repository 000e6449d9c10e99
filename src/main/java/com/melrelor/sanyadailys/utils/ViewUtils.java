/*
 * Looks up image resources by name, preferring theme-specific variants, and sets a view's height
 * from an aspect ratio.
 */
package com.melrelor.sanyadailys.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.melrelor.sanyadailys.R;
import com.tj.tjbase.common.ConfigKeep;

public class ViewUtils {

    /**
     * 按当前主题取图片资源：蓝色主题先找 name_blue，黄色主题先找 name_yellow，找不到用 name 本身（mipmap 优先于 drawable）。
     */
    public static int getThemeImgResId(Context context, String name) {
        // Any stored theme other than the blue or yellow style skips the suffix lookup. For
        // "ic_home" under the blue theme, "ic_home_blue" is tried and then "ic_home", and the
        // result is 0 if neither exists.
        int theme = ConfigKeep.getThemeStyle(R.style.AppTheme);
        int resId = 0;
        if (theme == R.style.AppTheme_blue) {
            resId = getImgResId(context, name + "_blue");
        } else if (theme == R.style.AppTheme_yellow) {
            resId = getImgResId(context, name + "_yellow");
        }
        if (resId == 0) resId = getImgResId(context, name);
        return resId;
    }

    private static int getImgResId(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        if (id == 0) id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id;
    }

    /** 按宽高比 w:h 设置 View 高度（以布局宽度或屏幕宽度为准） */
    public static void setViewRate(View view, int w, int h) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int width = view.getWidth();
        if (width <= 0 && lp != null && lp.width > 0) width = lp.width;
        if (width <= 0) width = view.getResources().getDisplayMetrics().widthPixels;
        // Height is width*h/w in integer math, so w must not be 0; a width of 1080 at 16:9 gives
        // 607.
        if (lp == null) lp = new ViewGroup.LayoutParams(width, width * h / w);
        else lp.height = width * h / w;
        view.setLayoutParams(lp);
    }
}
