/*
 * Opens the content of one user message by id. It fetches the message from the server, walks the
 * parsed bean down to its model JSON and, when the message type is 1, opens the link in the web
 * module. One instance is created eagerly and shared, and it keeps no state between calls.
 */
package com.tj.tjuser.listeners;

import android.content.Context;

import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjuser.bean.FindMassageByMemberIdAndMsgId;
import com.tj.tjuser.bean.ModelJsonBean;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;

import org.xutils.common.Callback;

/**
 * 用户消息处理
 */

public class UserMsgHandler {

    private static final UserMsgHandler ourInstance = new UserMsgHandler();

    public static UserMsgHandler getInstance() {
        return ourInstance;
    }

    private UserMsgHandler() {
    }

    public void openUserMsgHandler(final Context context, int msgId) {
        UserApi.findMassageByMemberIdAndMsgId(msgId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                FindMassageByMemberIdAndMsgId messageBean = UserJsonParser.parseFindMassageByMemberIdAndMsgId(result);
                // Any level of the parsed response may be null, and a missing level ends the call
                // with nothing opened.
                if (messageBean == null) {
                    return;
                }
                FindMassageByMemberIdAndMsgId.DataBean dataBean = messageBean.getData();
                if (dataBean == null) {
                    return;
                }

                ModelJsonBean modelJsonBean = dataBean.getModelJson();
                if (modelJsonBean == null) {
                    return;
                }
                int msgtype = modelJsonBean.getMsgType();

                // 类型 1 为链接消息，打开网页
                if (msgtype == 1) {
                    String url = modelJsonBean.getLinkUrl();
                    // Message types other than 1 are ignored. The URL is passed to the web module
                    // as given.
                    TJWebProviderImplWrap.getInstance().launchWeb(context, url);

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
