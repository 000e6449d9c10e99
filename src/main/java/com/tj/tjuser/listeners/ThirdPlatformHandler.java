/*
 * Binds and unbinds third-party accounts (WeChat, QQ, Weibo) for the current User.
 * bind(platformType, callback) stores the callback and starts that platform's authorisation
 * through ThirdPlatformLoginUtil, which answers in thirdLogin. thirdLogin maps the platform back
 * to a PlatformType and calls the four-argument bind, which posts the openid to the server and
 * records the link on User. unbind looks up the stored openid for the platform and asks the server
 * to drop it. onActivityResult passes the activity result on to the util.
 */
package com.tj.tjuser.listeners;

import android.app.Activity;
import android.content.Intent;

import com.tj.basesharelibrary.ThirdPlatformLoginCallback;
import com.tj.basesharelibrary.ThirdPlatformLoginUtil;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.ThirdPlatform.PlatformType;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * 三方登录
 */

public class ThirdPlatformHandler implements ThirdPlatformLoginCallback {
    private Activity activity;

    private ThirdPlatformLoginUtil thirdPlatformLoginUtil;

    /**
     * Holds the callback from the latest login or bind call, and thirdLogin uses it later. A
     * second call made before authorisation returns replaces the first caller's callback.
     */
    private Callback callback;

    public ThirdPlatformHandler(Activity activity) {
        this.activity = activity;
        // This handler is registered as the util's callback target, so authorisation results
        // arrive in thirdLogin.
        thirdPlatformLoginUtil = new ThirdPlatformLoginUtil(activity, this);
    }

    public void login(final PlatformType platformType, Callback callback) {
        this.callback = callback;
        switch (platformType) {
            case WeiXin:
                break;
        }
    }

    public void bind(final PlatformType platformType, Callback callback) {
        this.callback = callback;
        switch (platformType) {
            case WeiXin:
                thirdPlatformLoginUtil.thirdPlatformLogin(SHARE_MEDIA.WEIXIN);
                break;
            case QQ:
                thirdPlatformLoginUtil.thirdPlatformLogin(SHARE_MEDIA.QQ);
                break;
            case Weibo:
                thirdPlatformLoginUtil.thirdPlatformLogin(SHARE_MEDIA.SINA);
                break;
            default:
                break;
        }
    }

    public void unbind(final PlatformType platformType, final Callback callback) {

        User user = User.getInstance();
        List<ThirdPlatform> thirdPlatforms = user.getBindThirdPlatforms();
        // A null list means the user's bindings are not known. A toast asks the user to log in
        // again, and no request is sent.
        if (thirdPlatforms == null) {
            ToastUtils.showToast("请重新登录后，再次尝试解除绑定");
            return;
        }
        String openId = null;
        String nickName = null;
        // Takes the first non-null entry for the platform. If none matches, openId and nickName
        // stay null and the request is still sent with those values.
        for (int i = 0, size = thirdPlatforms.size(); i < size; i++) {
            ThirdPlatform thirdPlatform = thirdPlatforms.get(i);
            if (thirdPlatform == null) {
                continue;
            }
            if (thirdPlatform.getPlatformType() == platformType) {
                openId = thirdPlatform.getOpenid();
                nickName = thirdPlatform.getNickname();
                break;
            }
        }

        // The fifth argument selects the action: 0 here removes the binding, and 1 in bind adds
        // it.
        UserApi.boundOrRemoveBoundOpenid(user.getUserId(), openId, nickName, platformType.value(), 0, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                int status = UserJsonParser.boundOrRemoveBoundOpenid(result);
                // The parser's status 1 means success. Only then is the local binding removed, so
                // any other status leaves User unchanged.
                if (status == 1) {
                    ToastUtils.showToast("解绑成功");
                    User.getInstance().removeBindThirdPlatform(platformType);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                if (callback != null) {
                    // This runs in onFinished, so the caller gets true whenever the request ends,
                    // whatever the status was.
                    callback.onResultReturn(true);
                }
            }
        });

    }


    public void bind(final String openId, final String nickName, final PlatformType platformType, final Callback callback) {
        final User user = User.getInstance();
        UserApi.boundOrRemoveBoundOpenid(user.getUserId(), openId, nickName, platformType.value(), 1, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                int status = UserJsonParser.boundOrRemoveBoundOpenid(result);
                // On status 1, the binding is added locally from the same values sent to the
                // server and the caller gets true. Any other status gives false. Nothing is
                // reported from onError.
                if (status == 1) {
                    ToastUtils.showToast("绑定成功");
                    ThirdPlatform thirdPlatform = new ThirdPlatform();
                    thirdPlatform.setPlatformType(platformType);
                    thirdPlatform.setOpenid(openId);
                    thirdPlatform.setNickname(nickName);
                    user.addBindThirdPlatform(thirdPlatform);

                    if (callback != null) {
                        callback.onResultReturn(true);
                    }
                } else {
                    if (callback != null) {
                        callback.onResultReturn(false);
                    }
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });

    }


    /**
     * Authorisation answers with the openid and the user's name on the platform; the name fills
     * the nickName parameter of bind.
     */
    @Override
    public void thirdLogin(SHARE_MEDIA platform, String openid, String name, String iconUrl, String gender) {
        // Platforms other than WEIXIN, QQ and SINA are ignored, and the stored callback is not
        // called for them.
        switch (platform) {
            case WEIXIN:
                bind(openid, name, PlatformType.WeiXin, callback);
                break;
            case QQ:
                bind(openid, name, PlatformType.QQ, callback);
                break;
            case SINA:
                bind(openid, name, PlatformType.Weibo, callback);
                break;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the activity result so the util can complete the authorisation started by bind.
        if (thirdPlatformLoginUtil != null) {
            thirdPlatformLoginUtil.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * One result hook shared by bind and unbind. For bind, true means the server accepted the
     * binding. For unbind, true only means the request finished.
     */
    public interface Callback {
        void onResultReturn(boolean isSucess);
    }
}
