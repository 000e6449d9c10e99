/*
 * Base activity flow: onCreate sets the layout from getLayout, applies the status bar when
 * hasStatusBar allows, then calls initEventAndData, so subclasses can look up views there. The
 * audio float is shown in onResume and hidden in onPause for every screen that keeps hasAudioFloat
 * true. showDialog reuses a single ProgressDialog per screen, and it is closed on destroy.
 */
package com.tj.tjbase.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.audiofloat.FloatAudioManager3;

/**
 * 所有模块页面的基类：设置布局、状态栏，然后交给子类 initEventAndData。
 * 页面在前台时显示音频悬浮窗（hasAudioFloat 为 false 的页面除外）。
 */
public abstract class JBaseActivity extends AppCompatActivity {

    /**
     * Simple class name of the runtime subclass, for example "AudioHomeActivity".
     */
    protected final String TAG = getClass().getSimpleName();

    protected Activity mContext;

    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Must run before initEventAndData, so that findViewById calls there find the views.
        setContentView(getLayout());
        if (hasStatusBar()) {
            initStatusBar();
        }
        initEventAndData();
    }

    protected abstract int getLayout();

    protected abstract void initEventAndData();

    /**
     * 默认状态栏：主题色，白色文字，内容在状态栏下方
     */
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.tjbase_status_bar_color)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .init();
    }

    protected boolean hasStatusBar() {
        return true;
    }

    protected boolean hasAudioFloat() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasAudioFloat()) {
            FloatAudioManager3.getInstance().showFloat(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (hasAudioFloat()) {
            FloatAudioManager3.getInstance().hideFloat(this);
        }
    }

    protected void showDialog(String msg) {
        showDialog("", msg);
    }

    protected void showDialog(String title, String msg) {
        // If a dialog is already showing, its title and message are updated in place; otherwise a
        // new dialog is shown and stored.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.setTitle(title);
            mProgressDialog.setMessage(msg);
        } else {
            mProgressDialog = ProgressDialog.show(this, title, msg);
        }
    }

    protected void dismissDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before super.onDestroy, so it does not stay attached to the
        // finished screen.
        dismissDialog();
        super.onDestroy();
    }
}
