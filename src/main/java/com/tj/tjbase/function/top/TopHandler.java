/*
 * Sends a like for one content or comment and reports the outcome through TopCallbackInterface. It
 * first checks TopDao and stops with a toast if the object was already liked on this device.
 * Otherwise it posts to addTopDataComment or addTopData. Only a successful reply stores the object
 * in TopDao and reports true.
 */
package com.tj.tjbase.function.top;

import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;

/**
 * 点赞：内容用 addTopData，评论用 addTopDataComment。每个对象本机只能赞一次。
 */
public class TopHandler {

    public static void handleTop(final Top top, final TopCallbackInterface callback) {
        try {
            if (new TopDao().exist(top)) {
                ToastUtils.showToast("您已经赞过了");
                callback.onComplete(false);
                return;
            }
        } catch (Exception e) {
            // A failed local check is only printed, and the request is still sent.
            e.printStackTrace();
        }
        BaseApi.ReqParams params;
        // Comments send only commentId; every other kind sends contentId and contentType.
        if (top.getKind() == Top.COMMENT) {
            params = BaseApi.getReqParams("addTopDataComment");
            params.addQueryStringParameter("commentId", top.getId());
        } else {
            params = BaseApi.getReqParams("addTopData");
            params.addQueryStringParameter("contentId", top.getId());
            params.addQueryStringParameter("contentType", top.getType());
        }
        // Likes from a user who is not logged in are sent without memberId.
        if (User.getInstance().isLogined()) {
            params.addQueryStringParameter("memberId", User.getInstance().getUserId());
        }
        BaseApi.post(params, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (BaseJsonParser.isSuccess(result)) {
                    try {
                        // A failed local save is printed, and the callback still receives true.
                        new TopDao().save(top);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    callback.onComplete(true);
                } else {
                    // Shows the server's message, or the parser's fallback text when the reply
                    // cannot be parsed.
                    ToastUtils.showToast(BaseJsonParser.getResult(result).getMsg());
                    callback.onComplete(false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("网络异常");
                callback.onComplete(false);
            }
        });
    }
}
