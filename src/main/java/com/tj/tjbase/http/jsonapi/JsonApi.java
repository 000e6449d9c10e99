/*
 * Sends jsonHost plus the bean's path through BaseApi.get, so prepare rewrites the URL origin to
 * TJBase's request host whenever the two origins differ. The anonymous callback records whether
 * the reply counts as usable. Only a successful reply is passed on to the caller's callback, and
 * jsonAvailable always ends the exchange.
 */
package com.tj.tjbase.http.jsonapi;

import android.text.TextUtils;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;

import org.xutils.common.Callback;

/**
 * 先取 TJBase 根地址（jsonHost）下的静态 JSON：取到成功数据时交给 callback 并回调 jsonAvailable(true)；
 * 未配置根地址、请求失败或数据不成功时回调 jsonAvailable(false)，callback 不被调用。
 */
public class JsonApi {

    public static void jsonApiData(JsonApiBean bean, final Callback.CommonCallback<String> callback, final JsonCallBack jsonCallBack) {
        String jsonHost = TJBase.getInstance().getJsonHost();
        if (TextUtils.isEmpty(jsonHost)) {
            jsonCallBack.jsonAvailable(false);
            return;
        }
        BaseApi.ReqParams params = new BaseApi.ReqParams(jsonHost + bean.getPath());
        BaseApi.get(params, new Callback.CommonCallback<String>() {
            // Set by whichever callback xUtils runs first, and read in onFinished, which xUtils
            // calls last.
            private boolean available;

            @Override
            public void onSuccess(String result) {
                available = BaseJsonParser.isSuccess(result);
                if (available) {
                    // The caller's onFinished is called here by hand, and only on success; on
                    // failure the caller's callback receives nothing.
                    callback.onSuccess(result);
                    callback.onFinished();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                available = false;
            }

            @Override
            public void onCancelled(CancelledException cex) {
                available = false;
            }

            @Override
            public void onFinished() {
                // Runs after the caller's callbacks, so true arrives once the data has already
                // been handled.
                jsonCallBack.jsonAvailable(available);
            }
        });
    }
}
