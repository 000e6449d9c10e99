/*
 * Shows short toasts with TJBase's context, so callers need no context.
 */
package com.tj.tjbase.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.tj.tjbase.TJBase;

/**
 * 提示工具（使用 TJBase 的应用上下文）
 */
public class ToastUtils {

    public static void showToast(String msg) {
        // A null or empty message shows nothing.
        if (TextUtils.isEmpty(msg)) return;
        Toast.makeText(TJBase.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 积分提示："msg +N积分"；没有获得积分（points <= 0）时不提示
     */
    public static void showToastCustom(String msg, int points) {
        if (points <= 0) return;
        // For example, msg "Done" with 5 points shows "Done +5积分".
        Toast.makeText(TJBase.getInstance().getContext(), msg + " +" + points + "积分", Toast.LENGTH_SHORT).show();
    }
}
