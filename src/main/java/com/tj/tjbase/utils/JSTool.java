/*
 * Base class for WebView JS bridges that keeps the activity and WebView. invokeJs turns a function
 * name and its arguments into a javascript: URL and loads it on the UI thread.
 */
package com.tj.tjbase.utils;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * 网页 JS 桥基类：invokeJs 在主线程调用页面里的 JS 函数。
 */
public class JSTool {
    protected Activity activity;
    protected WebView webView;

    public JSTool(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * 调用页面函数 functionName(args...)，字符串参数按 JSON 字符串转义
     */
    public void invokeJs(String functionName, Object... args) {
        // For example, invokeJs("cb", 1, "a\"b", null) builds javascript:cb(1,"a\"b",null).
        StringBuilder js = new StringBuilder("javascript:").append(functionName).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) js.append(',');
            Object arg = args[i];
            if (arg == null) {
                js.append("null");
            } else if (arg instanceof Number || arg instanceof Boolean) {
                js.append(arg);
            } else {
                // Any other object uses its toString, quoted and escaped as a JSON string literal
                // so quotes and newlines cannot break the call.
                js.append(JSONObject.quote(arg.toString()));
            }
        }
        js.append(')');
        final String script = js.toString();
        // WebView calls must run on the UI thread, and bridge methods may be called from another
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(script);
            }
        });
    }
}
