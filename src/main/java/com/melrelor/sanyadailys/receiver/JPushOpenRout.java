/*
 * Opens the target of a tapped push notification by parsing its extras JSON; empty extras do
 * nothing.
 */
package com.melrelor.sanyadailys.receiver;

import android.app.Activity;
import android.text.TextUtils;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;

import org.json.JSONObject;

/**
 * 点击推送通知后的跳转。extras 为推送附加字段 JSON：有 url 打开网页，否则按 id、contentId、contentType、fromFlag 打开内容。
 */
public class JPushOpenRout {

    public static void processNotificationOpen(Activity activity, String extras) {
        if (TextUtils.isEmpty(extras)) return;
        try {
            JSONObject json = new JSONObject(extras);
            // optString returns an empty string when url is absent, so a missing url falls through
            // to the content branch.
            String url = json.optString("url");
            if (!TextUtils.isEmpty(url)) {
                TJWebProviderImplWrap.getInstance().launchWeb(activity, url);
            } else if (json.has("contentType")) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(activity, new BaseContent(json.optInt("id"),
                        json.optInt("contentId"), json.optInt("contentType"), json.optInt("fromFlag")));
            }
        } catch (Exception e) {
            // Malformed JSON is printed and swallowed, so a bad payload leaves the app on the
            // current page.
            e.printStackTrace();
        }
    }
}
