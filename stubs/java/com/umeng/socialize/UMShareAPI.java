// Stand-in for Umeng social's UMShareAPI. No platform app or server is contacted: a sign-in answers
// with an identity made from the platform's name (uid/openid/unionid "openid_<platform>", name
// "<platform>_user", tokens "access_<platform>"/"refresh_<platform>"), on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    public static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static UMShareAPI get(Context context) {
        if (sInstance == null) sInstance = new UMShareAPI();
        return sInstance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        String key = platform.name().toLowerCase();
        final Map<String, String> data = new HashMap<>();
        data.put("uid", "openid_" + key);
        data.put("openid", "openid_" + key);
        data.put("unionid", "openid_" + key);
        data.put("name", key + "_user");
        data.put("iconurl", "");
        data.put("gender", "");
        data.put("accessToken", "access_" + key);
        data.put("refreshToken", "refresh_" + key);
        data.put("expiration", "7200");
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, ACTION_GET_PROFILE, data);
            }
        });
    }

    /** The sign-in needs no answer from another activity here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
