/*
 * Asks the server, through a GET request named addDrawRaffleChance, to grant the signed-in member
 * one more chance in a raffle and to record which item and kind of item earned it. The request
 * sends the current user id and the three ints as query parameters. The reply goes either to the
 * caller's callback or to a default one that only shows the server message.
 */
package com.melrelor.sanyadailys.ui.handler;

import android.content.Context;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.ToastUtils;

import org.xutils.common.Callback;

/**
 * 摇一摇抽奖机会：参与投票等活动后为会员增加一次抽奖机会
 */
public class ShakeChanceHandler {

    /**
     * 为 raffleId 抽奖增加机会；sourceId/sourceType 为来源（如投票题目、类型 3）。
     * callback 为空时只提示服务端返回的信息。
     */
    public static void getDrawRaffleChance(Context context, int raffleId, int sourceId, int sourceType,
                                           Callback.CommonCallback<String> callback) {
        BaseApi.ReqParams params = BaseApi.getReqParams("addDrawRaffleChance");
        params.addQueryStringParameter("memberId", User.getInstance().getUserId());
        params.addQueryStringParameter("raffleId", raffleId);
        params.addQueryStringParameter("sourceId", sourceId);
        params.addQueryStringParameter("sourceType", sourceType);
        // A callback from the caller replaces the default handling entirely, so that caller must
        // show the server message itself if it wants one.
        BaseApi.get(params, callback != null ? callback : new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String msg = BaseJsonParser.getResult(result).getMsg();
                // An empty or missing message shows no toast, and errors and cancellations are
                // ignored without any feedback.
                if (msg != null && msg.length() > 0) ToastUtils.showToast(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
