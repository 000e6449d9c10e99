/*
 * Implements the user module's route provider, registered at "/provider/tjuser", by turning each
 * request into an Activity launch, a new Fragment or a synchronous integral lookup. Many launchers
 * first check User.isAlreadyLogined(). When no one is signed in they call launchUserLogin instead,
 * so the target screen opens only for a logged-in user. launchInviteFriendsActivity adds a second
 * gate, a bound phone number. init is empty, so no call has to come before the launchers.
 */
package com.tj.tjuser.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melrelor.sanyadailys.ui.history.HistoryActivity;
import com.melrelor.sanyadailys.ui.user.UserMineSimFragment;
import org.json.JSONObject;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.route.tjuser.TJUserProvider;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjuser.UserAboutWebActivity;
import com.tj.tjuser.UserAddressActivity;
import com.tj.tjuser.UserCollectListActivity;
import com.tj.tjuser.UserCommentActivity;
import com.tj.tjuser.UserFeedbackActivity;
import com.tj.tjuser.UserHuodongActivity;
import com.tj.tjuser.UserHuodongWorkActivity;
import com.tj.tjuser.UserIntegralActivity;
import com.tj.tjuser.UserInviteFriendsActivity;
import com.tj.tjuser.UserLoginActivity;
import com.tj.tjuser.UserLoginSimActivity;
import com.tj.tjuser.UserLotteryRecordActivity;
import com.tj.tjuser.UserMessageListActivity;
import com.tj.tjuser.UserModifyPhoneActivity;
import com.tj.tjuser.UserPersonalSettingsActivity;
import com.tj.tjuser.UserSystemSettingsActivity;
import com.tj.tjuser.http.UserApi;

import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * 用户模块路由
 */

@Route(path = "/provider/tjuser")
public class TJUserProviderImpl implements TJUserProvider {
    @Override
    public void launchUserLogin(Context context) {
        // Plain login opens UserLoginSimActivity, while launchUserLoginForResult opens
        // UserLoginActivity. Every launcher that falls back to login in this class uses this plain
        // form.
        Intent intent = new Intent(context, UserLoginSimActivity.class);
        context.startActivity(intent);
    }
    @Override
    public void launchUserLoginForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, UserLoginActivity.class);
        // The request code also travels as the extra "resultCode", so the started screen can read
        // the number the caller will see in onActivityResult. For example, requestCode 3 arrives
        // both as the extra and as the result's request code.
        intent.putExtra("resultCode", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void launchUserAddressForResult(Activity activity, int requestCode) {
        // Same pattern as the login-for-result launcher: the extra and the request code carry one
        // value.
        Intent intent = new Intent(activity, UserAddressActivity.class);
        intent.putExtra("resultCode", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void launchUserInfo(Context context) {

        // When not logged in, this opens login and returns, so the personal settings screen is not
        // started in this call.
        if (!User.isAlreadyLogined()) {
            launchUserLogin(context);
            return;
        }

        Intent intent = new Intent(context, UserPersonalSettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getUserIntegral() {
        // The one-element array lets the anonymous callback write into this method's scope. It
        // starts at 0, which is what the method returns when parsing fails or the request throws.
        final int[] userIntegral = new int[1];
        Callback.CommonCallback<String> callBack = new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // filterData unwraps the response to its data object. A missing or non-integer
                    // "totalScore" throws JSONException, which is printed and leaves the value at
                    // 0.
                    JSONObject data = BaseJsonParser.filterData(result);
                    userIntegral[0] = data.getInt("totalScore");
                } catch (JSONException e) {
                    e.printStackTrace();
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
        };
        // The request runs on the calling thread (call this off the main thread) and its answer
        // is parsed before returning. Any throwable from building or sending the request is logged
        // and not rethrown to the caller.
        try {
            // The callback is used only as a parser here: onSuccess is invoked directly with the
            // synchronous response, and onError, onCancelled and onFinished are not called from
            // this method.
            callBack.onSuccess(UserApi.getIntegralDataSync(User.getInstance().getUserId(), new Page()));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return userIntegral[0];
    }

    @Override
    public Fragment launchFragmentUserMineSim() {
        // Each call returns a new fragment, and this class keeps no reference to it.
        return new UserMineSimFragment();
    }

    @Override
    public void launchUserAboutWeb(Context context) {
        Intent intent = new Intent(context, UserAboutWebActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void launchUserIntegral(Context context) {
        if (!User.isAlreadyLogined()) {
            launchUserLogin(context);
            return;
        }
        Intent intent = new Intent(context, UserIntegralActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void launchMyLotteryRecord(Context context) {
        if (!User.isAlreadyLogined()) {
            launchUserLogin(context);
            return;
        }
        Intent intent = new Intent(context, UserLotteryRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void launchMyHuoDong(Context context) {
        if (!User.isAlreadyLogined()) {
            launchUserLogin(context);
            return;
        }
        Intent intent = new Intent(context, UserHuodongActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void launchFeeback(Context context) {
        if (!User.isAlreadyLogined()) {
            launchUserLogin(context);
            return;
        }
        Intent intent = new Intent(context, UserFeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void launchSettingActivity(Context context) {
        // Settings, about, collections, history, phone binding and the activity-work screen open
        // without the login check the other launchers use.
        Intent intent = new Intent(context, UserSystemSettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void launchCommentActivity(Context context) {
        if (!User.isAlreadyLogined()) {
            launchUserLogin(context);
            return;
        }
        Intent intent = new Intent(context, UserCommentActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void launchCollectActivity(Context context) {
        Intent intent = new Intent(context, UserCollectListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void launchHistroyActivity(Context context) {
        // History opens through HistoryActivity's own launcher with the flag true. What that flag
        // selects is decided in HistoryActivity.
        HistoryActivity.launchActivity(context, true);
    }

    @Override
    public void launchInviteFriendsActivity(Context context) {
        if (!User.isAlreadyLogined()) {
            launchUserLogin(context);
            return;
        }

        // This is a second gate after login. Without a bound phone, a toast asks the user to bind
        // one, and the profile screen opens through TJUserProviderImplWrap rather than through
        // this instance's launchUserInfo.
        if (!User.getInstance().isBindPhone()) {
            ToastUtils.showToast("邀请好友请您先绑定手机号");
            TJUserProviderImplWrap.getInstance().launchUserInfo(context);
            return;
        }
        Intent intent = new Intent(context, UserInviteFriendsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void launchBindModifyPhoneActivity(Context context) {
        Intent intent = new Intent(context, UserModifyPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void launchUserHuodongWorkActivity(Context context) {
        Intent intent = new Intent(context, UserHuodongWorkActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void launchUserMessageActivity(Context context) {
        if (!User.isAlreadyLogined()) {
            launchUserLogin(context);
            return;
        }
        Intent intent = new Intent(context, UserMessageListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void init(Context context) {

    }

}
