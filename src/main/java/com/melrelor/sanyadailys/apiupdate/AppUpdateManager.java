/*
 * Checks the server for a newer app version through a lazily created singleton. updateApp reads
 * the installed versionCode, sends it with the platform to getAppVersion, and compares it with the
 * versionCode the server returns. A newer version with a non-empty download URL opens a dialog
 * whose update button gives the URL to any app that handles ACTION_VIEW. isAlert decides whether
 * the "already latest" and "check failed" toasts appear, which lets one method serve both silent
 * and user-triggered checks. The isForce field controls whether the dialog can be dismissed.
 */
package com.melrelor.sanyadailys.apiupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.ToastUtils;

import org.xutils.common.Callback;

/**
 * 版本更新检查：接口 getAppVersion 返回最新版 data{versionCode,versionName,downloadUrl,updateContent,isForce}，
 * 比当前版本新时弹窗，更新到浏览器下载；isAlert 时已是最新也提示。
 */
public class AppUpdateManager {
    private static AppUpdateManager instance;

    /**
     * synchronized keeps concurrent first calls from creating two instances.
     */
    public static synchronized AppUpdateManager getInstance() {
        if (instance == null) instance = new AppUpdateManager();
        return instance;
    }

    public void updateApp(final Activity activity, final boolean isAlert) {
        // A failed package lookup gives 0, so any server versionCode above 0 counts as newer.
        final int currentCode = getVersionCode(activity);
        BaseApi.ReqParams params = BaseApi.getReqParams("getAppVersion");
        params.addQueryStringParameter("platform", "android");
        params.addQueryStringParameter("versionCode", currentCode);
        BaseApi.get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject data = BaseJsonParser.filterData(result);
                    // Both conditions must hold: installed 12 and server 13 with a URL shows the
                    // dialog; server 13 with an empty URL only toasts, and only when isAlert is
                    // set.
                    if (data.optInt("versionCode") > currentCode && !TextUtils.isEmpty(data.optString("downloadUrl"))) {
                        showUpdateDialog(activity, data);
                    } else if (isAlert) {
                        ToastUtils.showToast("已是最新版本");
                    }
                } catch (Exception e) {
                    // Parse failures are dropped without a toast, even when isAlert is set.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (isAlert) ToastUtils.showToast("检查更新失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void showUpdateDialog(final Activity activity, JSONObject data) {
        // The request may finish after the activity has closed, and showing a dialog on a
        // finishing activity fails, so it returns early.
        if (activity.isFinishing()) return;
        final String url = data.optString("downloadUrl");
        // When isForce is 1, back and outside taps cannot dismiss the dialog and no "later" button
        // is added, which leaves only the update button.
        boolean isForce = data.optInt("isForce") == 1;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + data.optString("versionName"))
                .setMessage(data.optString("updateContent"))
                .setCancelable(!isForce)
                .setPositiveButton("立即更新", (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
        if (!isForce) builder.setNegativeButton("以后再说", null);
        builder.show();
    }

    private int getVersionCode(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            // getVersionCode feeds both the request parameter and the comparison, so both use this
            // same value.
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
