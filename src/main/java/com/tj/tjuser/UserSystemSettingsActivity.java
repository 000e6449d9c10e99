/*
 * Settings screen for push and download toggles, font size, image cache, app version and update
 * check, feedback and logout. initEventAndData runs initView, which also obtains the user
 * singleton and SharedUser, then initData, which reads stored settings and login state into the
 * views, then initEvent, which attaches the listeners. Clearing the cache runs on a worker thread
 * that posts message 1 to handler. handler then dismisses the dialog, reports the old size and
 * reloads it. Logging out clears the user in memory and in storage and posts a logout event on
 * LiveEventBus before closing.
 */
package com.tj.tjuser;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JPushMessageEvent;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.handler.TextSizeSetupHandler;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

public class UserSystemSettingsActivity extends JBaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private ToggleButton          pushmessage_on;
    private ToggleButton          downvideo_bywifi_on;
    private TextView              app_cachesize;
    private TextView              logout_button;
    private ProgressDialog        mDialog;
    private TextView              textSize_set_text;
    private TextView              tv_build;  //当前版本
    private RelativeLayout        textSize_set_layout;
    private int                   curTheme; //当前主题
    /**
     * Last displayed cache size: cleanCache checks it to skip an empty cache, and handler reports
     * it as the amount cleared before reloading it.
     */
    private String                cacheSize;
    private WrapToolbar           wrapToolbar;
    private User                  user;
    private SharedUser            sharedUser;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_user_setting;
    }

    @Override
    protected void initEventAndData() {
        initView();
        // initData runs before initEvent, so the setChecked calls on the toggles happen with no
        // listener attached and opening the screen produces no toast or push event.
        initData();
        initEvent();
    }

    private void initView() {
        wrapToolbar = findViewById(R.id.wrapToolbar);
        textSize_set_text = findViewById(R.id.textSize_set_text);
        app_cachesize = findViewById(R.id.app_cachesize);
        logout_button = findViewById(R.id.logout_button);
        pushmessage_on = findViewById(R.id.pushmessage_on);
        downvideo_bywifi_on = findViewById(R.id.downvideo_bywifi_on);
        tv_build = findViewById(R.id.tv_build);
        findViewById(R.id.user_setting_app_update).setOnClickListener(this);
        findViewById(R.id.cleancache_layout).setOnClickListener(this);
        findViewById(R.id.feeback_layout).setOnClickListener(this);
        findViewById(R.id.textSize_set_layout).setOnClickListener(this);

        // The same user object decides whether logout is shown and is cleared on logout.
        user = User.getInstance();
        sharedUser = new SharedUser(this);
    }

    private void initEvent() {

        logout_button.setOnClickListener(this);
        textSize_set_text.setOnClickListener(this);

        downvideo_bywifi_on.setOnCheckedChangeListener(this);
        pushmessage_on.setOnCheckedChangeListener(this);

        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
    }

    private void initData() {
        loadCurrentCacheSize();
        boolean allowPush = ConfigKeep.isAllowPush(true);
        pushmessage_on.setChecked(allowPush);
        boolean allowDownload = ConfigKeep.isAllowDownload(true);
        downvideo_bywifi_on.setChecked(allowDownload);

        textSize_set_text.setText(TextSizeSetupHandler.initTextSizeText());

        // The logout button appears only for a logged-in user.
        if (user.isLogined()) {
            logout_button.setVisibility(View.VISIBLE);
        } else {
            logout_button.setVisibility(View.GONE);
        }

        try {
            // Flag 0 asks for basic package data, which is enough for versionName. A lookup
            // failure is caught below and leaves the label as laid out.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (packageInfo != null) {
                tv_build.setText(packageInfo.versionName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == downvideo_bywifi_on) {
            // The download choice is saved directly. The push choice below is not saved here; its
            // new state is only posted on the bus.
            ConfigKeep.setAllowDownload(isChecked);
            if (isChecked) {
                ToastUtils.showToast("打开下载");
            } else {
                ToastUtils.showToast("关闭下载");
            }
        } else if (buttonView == pushmessage_on) {
            LiveEventBus.get(JPushMessageEvent.REFRESH_JPUSH_OPEN_STATE).post(new JPushMessageEvent(isChecked));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.logout_button) { //退出登录
            outLogin();
        } else if (v.getId() == R.id.textSize_set_layout) { //字体设置
            new TextSizeSetupHandler(mContext, getSupportFragmentManager(), new TextSizeSetupHandler.onTextSizeSetupChangeListener() {
                @Override
                public void onTextSizeSetupChange(int textSize) {
                    // The label is re-read from TextSizeSetupHandler rather than built from the
                    // textSize argument.
                    textSize_set_text.setText(TextSizeSetupHandler.initTextSizeText());
                }
            }).openTextSizeSetupDialog();
        } else if (v.getId() == R.id.user_setting_app_update) { //app版本更新
            TJAppProviderImplWrap.getInstance().checkAppVersionUpdate(UserSystemSettingsActivity.this, true);
            ToastUtils.showToast("正在检查更新...");
        } else if (v.getId() == R.id.cleancache_layout) { //清除缓存
            cleanCache();
        } else if (v.getId() == R.id.feeback_layout) { //意见反馈
            feebackSub();
        }
    }

    /**
     * 退出登录
     */
    private void outLogin() { //退出登录操作
        // The in-memory user is cleared first and then the stored copy, and only then is the event
        // posted, so screens refreshing on it see the user as logged out.
        user.clearUserInfo();
        sharedUser.clearUserInfo();
        ToastUtils.showToast("退出成功");
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_OUT_LOGIN));
        finish();
    }

    //显示当前app缓存大小
    private void loadCurrentCacheSize() {
        cacheSize = GlideUtils.getCacheSize(getApplicationContext());
        // A failed size read returns this marker. It becomes "" and then "0KB", so the screen
        // shows 0KB and cleanCache treats the cache as empty.
        if ("获取失败".equals(cacheSize)) {
            cacheSize = "";
        }

        if (TextUtils.isEmpty(cacheSize)) {
            cacheSize = "0KB";
        }
        app_cachesize.setText(cacheSize);
    }

    /**
     * 清除app缓存
     */
    private void cleanCache() {

        // The comparison ignores case so the "0KB" set by loadCurrentCacheSize matches "0kb".
        if (TextUtils.isEmpty(cacheSize) || "0kb".equalsIgnoreCase(cacheSize)) {
            ToastUtils.showToast("没有缓存，不需要清空");
            return;
        }

        // The dialog cannot be cancelled, so it stays until handler dismisses it.
        mDialog = ProgressDialog.show(mContext, "", "正在清除缓存...");
        mDialog.setCancelable(false);
        new Thread() {
            @Override
            public void run() {
                try {
                    GlideUtils.cleanCatchDisk(getApplicationContext());
                    // The pause keeps the dialog visible for at least a second even when clearing
                    // is instant.
                    Thread.sleep(1000);
                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * 意见反馈
     */
    private void feebackSub() {
        TJUserProviderImplWrap.getInstance().launchFeeback(mContext);
    }

    /**
     * Built on the main thread, so messages sent from the worker thread are handled where views
     * and the dialog may be changed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                mDialog.dismiss();
                // cacheSize still holds the size from before clearing, so the toast states how
                // much was removed. The reload that follows then shows the new size.
                ToastUtils.showToast("共清理" + cacheSize + "缓存");
                loadCurrentCacheSize();
            }
        }
    };

    @Override
    protected void initStatusBar() {
        // White status bar taken from the skin, with dark icons so they stay readable on it.
        ImmersionBar.with(this)
                .statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.white))
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }
}
