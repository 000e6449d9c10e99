/*
 * Pixel helpers based on the context's display metrics.
 */
package com.tj.tjbase.utils;

import android.content.Context;

/**
 * 尺寸工具
 */
public class ViewUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest; for example, 10dp at density 2.75
        // gives 27.5 + 0.5, which is 28px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
