/*
 * Static helpers for trimming and formatting times, reducing HTML to text, classifying
 * connectivity, checking phone numbers and emails, and switching push on or off.
 * isNetworkConnected is derived from getNetworkType, and string2int defers to StringUtil, so
 * changes there carry over.
 */
package com.tj.tjbase.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.tj.tjbase.common.ConfigKeep;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import cn.jpush.android.api.JPushInterface;

/**
 * 通用工具
 */
public class Utils {
    /**
     * Eleven digits starting with 1 and no separators; input is trimmed before matching.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * 时间截到分钟："yyyy-MM-dd HH:mm:ss" → "yyyy-MM-dd HH:mm"，已截过或较短的原样返回，null 为 ""
     */
    public static String cutDate(String date) {
        if (date == null) return "";
        date = date.trim();
        // A 19-character value with a colon at index 13 is cut to its first 16 characters, which
        // drops the seconds; a 16-character value is returned as is.
        if (date.length() > 16 && date.charAt(13) == ':') {
            return date.substring(0, 16);
        }
        return date;
    }

    public static int string2int(String str) {
        return StringUtil.string2int(str);
    }

    public static String formatLongTimeToDate(long time, String pattern) {
        // Locale.CHINA fixes locale-dependent parts of the pattern, such as month or weekday
        // names; the device's default time zone applies.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * 去掉 html 标签取纯文本；keepLines 为 false 时换行并为空格
     */
    public static String getTextFromHtml(String html, boolean keepLines) {
        if (TextUtils.isEmpty(html)) return "";
        // Html.fromHtml drops the tags and decodes entities; trim then removes the blank edges it
        // leaves.
        String text = Html.fromHtml(html).toString().trim();
        if (!keepLines) {
            // Each newline, together with the whitespace around it, collapses to one space; for
            // example, "a \n\n b" becomes "a b".
            text = text.replaceAll("\\s*\\n\\s*", " ");
        }
        return text;
    }

    public static boolean isNetworkConnected(Context context) {
        return getNetworkType(context) != NetworkType.NONE;
    }

    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as NONE; so does a missing
        // ConnectivityManager.
        if (info == null || !info.isConnected()) return NetworkType.NONE;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return NetworkType.WIFI;
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) return NetworkType.MOBILE;
        // Any other connected transport, such as Ethernet, is OTHER.
        return NetworkType.OTHER;
    }

    /** 11 位 1 开头的手机号 */
    public static boolean isAllMobileNumber(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * 按推送开关（默认开）恢复或停止推送
     */
    public static void startJPush(Context context, FragmentManager fragmentManager) {
        // fragmentManager is not used; JPush receives the application context.
        if (ConfigKeep.isAllowPush(true)) {
            JPushInterface.resumePush(context.getApplicationContext());
        } else {
            JPushInterface.stopPush(context.getApplicationContext());
        }
    }
}
