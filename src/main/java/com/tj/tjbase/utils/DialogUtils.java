/*
 * Builds and shows AlertDialogs: a two-button confirm dialog and a WebView geolocation prompt.
 * Both methods return at once, and the user's answer arrives later on the UI thread through the
 * supplied callback.
 */
package com.tj.tjbase.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.webkit.GeolocationPermissions;

/**
 * 对话框工具
 */
public class DialogUtils {

    /**
     * 确认对话框：确认时回调 confirm(which)，取消只关闭
     */
    public static void showConfirmDialog(Context context, String title, String msg, String okText, String cancelText, final DialogSingleCallBack callBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A null or empty title is skipped, so the dialog is built without a title.
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(okText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // callBack may be null, in which case the dialog only closes. which is the
                // positive-button constant Android passes for this button.
                if (callBack != null) callBack.confirm(which);
            }
        });
        builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Cancelling only dismisses; no callback is made for it.
        builder.show();
    }

    /**
     * 网页请求定位：用户允许后才把位置交给该来源，拒绝时告知页面
     */
    public static void askGeolocation(Context context, final String origin, final GeolocationPermissions.Callback callback) {
        // origin is shown verbatim in the message and passed back unchanged to the callback.
        new AlertDialog.Builder(context).setMessage(origin + " 请求获取您的位置")
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Grants the origin with retain set to false, so the decision is not
                        // remembered and the page is asked again next time.
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Denies, also without retaining the choice. Closing the dialog without
                        // pressing either button invokes nothing.
                        callback.invoke(origin, false, false);
                    }
                }).show();
    }
}
