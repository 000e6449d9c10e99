/*
 * The Context is captured in onAttach, so showToast works from attach onward. The view comes from
 * xUtils injection in onCreateView. Status-bar styling is applied after the view is created and
 * again each time the fragment is shown, but only when a subclass enables it.
 */
package com.melrelor.sanyadailys.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;

import org.xutils.x;

/**
 * App Fragment 基类：布局来自 @ContentView，控件由 xUtils 注入；onViewCreated 后按
 * immersionBarEnabled 设置状态栏。
 */
public class BaseFragment extends Fragment {

    protected final String TAG = getClass().getSimpleName();

    protected Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = x.view().inject(this, inflater, container);
        // 没有 @ContentView 的 Fragment 得到一个空白页
        return view != null ? view : new View(inflater.getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (immersionBarEnabled()) {
            initImmersionBar();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fragments toggled with show/hide do not get onViewCreated again, so the bar is restyled
        // here each time this one becomes visible.
        if (!hidden && immersionBarEnabled()) {
            initImmersionBar();
        }
    }

    public void initImmersionBar() {
        // Transparent status bar with light icons; reached only when immersionBarEnabled returns
        // true.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
    }

    public boolean immersionBarEnabled() {
        // Off by default; override to return true to opt in.
        return false;
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    protected void p(String msg) {
        Log.d(TAG, msg);
    }
}
