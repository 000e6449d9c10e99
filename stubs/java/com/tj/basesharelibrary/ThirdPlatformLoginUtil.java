// Stand-in for the maker's basesharelibrary (absent from the tree): third-party sign-in through the
// Umeng stand-in's UMShareAPI.getPlatformInfo; the identity it answers with goes to the caller's
// callback as (openid, name, icon url, gender).
package com.tj.basesharelibrary;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class ThirdPlatformLoginUtil {

    private final Activity activity;
    private final ThirdPlatformLoginCallback callback;

    public ThirdPlatformLoginUtil(Activity activity, ThirdPlatformLoginCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void thirdPlatformLogin(SHARE_MEDIA platform) {
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                callback.thirdLogin(platform, data.get("openid"), data.get("name"), data.get("iconurl"), data.get("gender"));
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                ToastTools.showToast(activity, "登录失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                ToastTools.showToast(activity, "登录取消");
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }
}
