/*
 * Declares the user module's entry points: screen launches, two launches that take an Activity and
 * a requestCode, the Fragment from launchFragmentUserMineSim, and the getUserIntegral value.
 * Callers reach all of them through TJUserProviderImplWrap.
 */
package com.tj.tjbase.route.tjuser;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.tj.tjbase.route.IBaseProvider;

public interface TJUserProvider extends IBaseProvider {

    /**
     * 跳转用户登录
     *
     * @param mContext
     */
    void launchUserLogin(Context mContext);

    /**
     * 登陆
     * @param mContext
     * @param requestCode
     */
    void launchUserLoginForResult(Activity mContext, int requestCode);

    /**
     * 地址
     * @param mContext
     * @param requestCode
     */
    void launchUserAddressForResult(Activity mContext, int requestCode);


    /**
     * 跳转用户信息
     * @param mContext
     */
    void launchUserInfo(Context mContext);


    /**
     * Launch methods here return nothing, so the wrapper cannot tell callers whether a screen
     * opened.
     */
    void launchCollectActivity(Context mContext);

    void launchHistroyActivity(Context mContext);

    void launchInviteFriendsActivity(Context mContext);

    void launchBindModifyPhoneActivity(Context mContext);


    void launchUserMessageActivity(Context mContext);

    /**
     * When no implementation is injected, the wrapper returns a JBaseEmptyFragment in its place,
     * so the missing-module case still yields a Fragment.
     */
    Fragment launchFragmentUserMineSim();

    /**
     * 用户关于
     * @param context
     */
    void launchUserAboutWeb(Context context);

    /**
     * 积分明细
     * @param context
     */
    void launchUserIntegral(Context context);

    void launchUserHuodongWorkActivity(Context context);

    void launchMyLotteryRecord(Context mContext);

    void launchMyHuoDong(Context mContext);

    void launchFeeback(Context mContext);

    void launchSettingActivity(Context mContext);

    void launchCommentActivity(Context mContext);

    /**
     * 获取用户积分
     */
    int  getUserIntegral();
}
