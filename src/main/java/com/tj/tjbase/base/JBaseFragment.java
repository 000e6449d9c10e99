/*
 * Base fragment flow: onAttach keeps the context, and onCreateView inflates getLayout into
 * mRootView without attaching it. onViewCreated then calls initEventAndData before the optional
 * status bar setup. Status bar styling stays off unless a subclass overrides immersionBarEnabled,
 * and it is applied again when a hidden fragment is shown. A single ProgressDialog is reused and
 * closed together with the view.
 */
package com.tj.tjbase.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 所有模块 Fragment 的基类：inflate getLayout()，在 onViewCreated 中先 initEventAndData，
 * 再按 immersionBarEnabled 设置状态栏。
 */
public abstract class JBaseFragment extends Fragment {

    protected final String TAG = getClass().getSimpleName();

    protected Context mContext;

    protected View mRootView;

    private ProgressDialog mProgressDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayout(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEventAndData();
        if (immersionBarEnabled()) {
            initImmersionBar();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 切回本页时重新应用本页的状态栏
        if (!hidden && immersionBarEnabled()) {
            initImmersionBar();
        }
    }

    protected abstract int getLayout();

    protected abstract void initEventAndData();

    /**
     * 在根布局中查找控件，返回调用处需要的类型
     */
    public <T extends View> T findViewById(int id) {
        // Returns null before onCreateView has run.
        if (mRootView == null) return null;
        return mRootView.findViewById(id);
    }

    public void initImmersionBar() {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
    }

    public boolean immersionBarEnabled() {
        return false;
    }

    /**
     * Fragment 仍挂在可用的 Activity 上时为 true（异步回调里更新界面前判断）
     */
    public boolean isFragmentStateAvailable() {
        // Example: an async callback that arrives after the user has left the screen gets false
        // here and can skip UI work.
        return isAdded() && getActivity() != null && !getActivity().isFinishing() && !isDetached();
    }

    protected void showDialog(String msg) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.setMessage(msg);
        } else if (getActivity() != null) {
            mProgressDialog = ProgressDialog.show(getActivity(), "", msg);
        }
    }

    protected void dismissDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed along with the view, so the dialog does not outlive it.
        dismissDialog();
        super.onDestroyView();
    }
}
