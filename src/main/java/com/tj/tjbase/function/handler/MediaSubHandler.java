/*
 * Sends subscribeFreChannel for a media channel and current user. The server answers with the new
 * subscribeStatus, so a single request toggles the state. On success it shows a toast, posts a
 * MediaSubMessageEvent on LiveEventBus and then calls back. On any failure it calls back with
 * false and -1.
 */
package com.tj.tjbase.function.handler;

import com.jeremyliao.liveeventbus.LiveEventBus;
import org.json.JSONObject;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;

/**
 * 切换当前用户对媒体号的订阅（subscribeFreChannel），成功后广播 MediaSubMessageEvent
 */
public class MediaSubHandler {

    public static void isSubscribe(final int freChannelId, final CallbackInterfaceMediaSub callback) {
        BaseApi.ReqParams params = BaseApi.getReqParams("subscribeFreChannel");
        params.addQueryStringParameter("freChannelId", freChannelId);
        params.addQueryStringParameter("memberId", User.getInstance().getUserId());
        BaseApi.post(params, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Any exception here, including a missing data object or subscribeStatus
                    // field, goes to the catch below. There the server message is shown instead.
                    JSONObject data = BaseJsonParser.filterData(result);
                    int state = data.getInt("subscribeStatus");
                    ToastUtils.showToast(state == 1 ? "订阅成功" : "已取消订阅");
                    // The event is posted before the callback, so other screens showing this
                    // channel update even if the caller does nothing.
                    LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class)
                            .post(new MediaSubMessageEvent(freChannelId, state));
                    callback.onComplete(true, state);
                } catch (Exception e) {
                    ToastUtils.showToast(BaseJsonParser.getResult(result).getMsg());
                    // -1 marks the state as unknown. It is neither 1 (subscribed) nor 0 (not
                    // subscribed).
                    callback.onComplete(false, -1);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("网络异常");
                callback.onComplete(false, -1);
            }
        });
    }
}
