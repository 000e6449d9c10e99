/*
 * Info and debug log helpers that check TJBase's debug flag on every call and drop the message
 * when it is off.
 */
package com.melrelor.sanyadailys.utils;

import android.util.Log;

import com.tj.tjbase.TJBase;

/**
 * 日志，仅调试模式输出
 */
public class L {

    public static void i(String tag, String msg) {
        if (TJBase.getInstance().isDebug()) Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (TJBase.getInstance().isDebug()) Log.d(tag, msg);
    }
}
