/*
 * Reads the device's ANDROID_ID from secure settings through the given context's content resolver.
 */
package com.tj.tjbase.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备信息
 */
public class DeviceUtils {

    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
