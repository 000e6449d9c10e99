/*
 * Reads the screen width in pixels from TJBase's context, so callers need no context of their own.
 */
package com.tj.tjbase.utils;

import com.tj.tjbase.TJBase;

/**
 * 屏幕工具
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return TJBase.getInstance().getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
