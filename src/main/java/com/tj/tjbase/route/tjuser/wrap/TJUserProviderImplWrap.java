/*
 * Lazily created singleton that gives the rest of the app one access point to the user module. The
 * constructor has ARouter inject the TJUserProvider field once. The void launch methods then call
 * it inside try/catch blocks that print and swallow any exception, including the
 * NullPointerException from an absent provider. The two methods that return a value instead check
 * for null and supply a default: 0, or an empty Fragment.
 */
package com.tj.tjbase.route.tjuser.wrap;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.base.JBaseEmptyFragment;
import com.tj.tjbase.route.tjuser.TJUserProvider;

public class TJUserProviderImplWrap {

    /**
     * Runs once, from the holder's static initializer; if the user module is not present then,
     * userProvider stays null for the life of the singleton.
     */
    private TJUserProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    /**
     * Loaded only on the first getInstance call, so injection waits until then, and concurrent
     * first calls still share one instance.
     */
    private static final class UserProviderImplWrapHolder {
        private static final TJUserProviderImplWrap instance = new TJUserProviderImplWrap();
    }

    public static TJUserProviderImplWrap getInstance() {
        return TJUserProviderImplWrap.UserProviderImplWrapHolder.instance;
    }


    /**
     * May stay null when injection finds no provider, as the explicit checks in
     * launchFragmentUserMineSim and getUserIntegral allow for.
     */
    @Autowired
    TJUserProvider userProvider;

    /**
     * 用户登陆
     */
    public void launchUserLogin(Context mContext) {
        try {
            // With userProvider null this throws a NullPointerException that the catch prints, so
            // the login screen simply does not open.
            userProvider.launchUserLogin(mContext);
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * 登陆
     * @param mContext
     * @param requestCode
     */
    public void launchUserLoginForResult(Activity mContext, int requestCode) {
        try {
            userProvider.launchUserLoginForResult(mContext,requestCode);
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * 地址选择
     * @param mContext
     * @param requestCode
     */
    public void launchUserAddressForResult(Activity mContext, int requestCode) {
        // Same pattern as launchUserLoginForResult: the Activity and requestCode go to the
        // provider as given, and any failure is printed rather than reported.
        try {
            userProvider.launchUserAddressForResult(mContext,requestCode);
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * 跳转用户信息
     *
     * @param mContext
     */
    public void launchUserInfo(Context mContext) {
        try {
            userProvider.launchUserInfo(mContext);
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Unlike the other methods, this has no try/catch: a null provider gives 0, and provider
     * exceptions propagate.
     */
    public int getUserIntegral() {
        return null != userProvider ? userProvider.getUserIntegral() : 0;
    }

    /**
     * 获取用户"我的"页面Fragment，无用户模块时返回空Fragment
     */
    public Fragment launchFragmentUserMineSim() {
        // Checks for null like getUserIntegral. Exceptions thrown by the provider itself
        // are not caught here and reach the caller.
        if( null != userProvider ){
            return userProvider.launchFragmentUserMineSim();
        }else{
            // A new JBaseEmptyFragment is created on each call, so two callers never share one
            // instance.
            return new JBaseEmptyFragment();
        }
    }

    public void launchUserAboutWeb(Context context) {
        try {
            userProvider.launchUserAboutWeb(context);
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Wrapper and provider names differ here: launchMyIntegral calls launchUserIntegral, and
     * launchHuodong below calls launchMyHuoDong.
     */
    public void launchMyIntegral(Context context) {
        try {
            userProvider.launchUserIntegral(context);
        } catch (Exception e) {e.printStackTrace();}
    }

    public void launchMyLotteryRecord(Context mContext) {
        try {
            userProvider.launchMyLotteryRecord(mContext);
        } catch (Exception e) {e.printStackTrace();}
    }

    public void launchHuodong(Context mContext) {
        try {
            userProvider.launchMyHuoDong(mContext);
        } catch (Exception e) {e.printStackTrace();}
    }

    public void launchFeeback(Context mContext) {
        try {
            userProvider.launchFeeback(mContext);
        } catch (Exception e) {e.printStackTrace();}
    }

    public void launchSettingActivity(Context mContext) {
        try {
            userProvider.launchSettingActivity(mContext);
        } catch (Exception e) {e.printStackTrace();}
    }

    public void launchCommentActivity(Context mContext) {
        try {
            userProvider.launchCommentActivity(mContext);
        } catch (Exception e) {e.printStackTrace();}
    }

    public void launchCollectActivity(Context mContext) {
        try {
            userProvider.launchCollectActivity(mContext);
        } catch (Exception e) {e.printStackTrace();}
    }

    public void launchHistroyActivity(Context mContext) {
        try {
            userProvider.launchHistroyActivity(mContext);
        } catch (Exception e) {e.printStackTrace();}
    }


    public void launchInviteFriendsActivity(Context mContext) {
        try {
            userProvider.launchInviteFriendsActivity(mContext);
        } catch (Exception e) {e.printStackTrace();}
    }

    public void launchBindModifyPhoneActivity(Context mContext) {
        try {
            userProvider.launchBindModifyPhoneActivity(mContext);
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Calls the provider method of the same name, unlike launchHuodong above, which maps to
     * launchMyHuoDong.
     */
    public void launchUserHuodongWorkActivity(Context mContext){
        try {
            userProvider.launchUserHuodongWorkActivity(mContext);
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Like the other launch methods, a failure here shows only in the printed stack trace.
     */
    public void launchUserMessageActivity(Context mContext){
        try {
            userProvider.launchUserMessageActivity(mContext);
        } catch (Exception e) {e.printStackTrace();}
    }
}
