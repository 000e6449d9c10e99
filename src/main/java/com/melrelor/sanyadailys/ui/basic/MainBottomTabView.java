/*
 * mTabs holds the registered tabs and mItems their views, at matching indexes, so a position
 * passed to the listener indexes both lists. Adding a tab shows nothing until invalidateMenu
 * rebuilds the row. setMainTabCheck only changes what is drawn after a rebuild, because it walks
 * the item views created there.
 */
package com.melrelor.sanyadailys.ui.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.melrelor.sanyadailys.R;
import com.tj.tjbase.config.apptheme.ben.MainTabBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页底部导航栏：addMainTab 登记标签，invalidateMenu 按登记顺序生成等宽的 MainBottomItemView，
 * 点击或 setMainTabCheck 选中一个标签并通知 OnMainTabClickListener。
 */
public class MainBottomTabView extends LinearLayout {

    public interface OnMainTabClickListener {
        void onMainTabClick(MainTabBean mainTab, int position);

        /** 返回 true 时拦截这次点击，标签不切换 */
        boolean isInterruptMainClick(MainTabBean mainTab, int position);
    }

    /**
     * A tab added after the last invalidateMenu has no view until the next rebuild.
     */
    private final List<MainTabBean> mTabs = new ArrayList<>();
    private final List<MainBottomItemView> mItems = new ArrayList<>();
    private OnMainTabClickListener mListener;

    public MainBottomTabView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public MainBottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * 登记一个标签；activeUrl / passUrl 为选中 / 未选中时的网络图标，加载前显示本地图标
     */
    public MainTabBean addMainTab(String title, Fragment fragment, int selIcon, int unselIcon, String activeUrl, String passUrl) {
        MainTabBean bean = new MainTabBean(title, fragment, selIcon, unselIcon, activeUrl, passUrl);
        mTabs.add(bean);
        return bean;
    }

    /**
     * 按登记的标签重建底部栏
     */
    public void invalidateMenu() {
        // Clearing both the child views and mItems first keeps repeated rebuilds from stacking
        // duplicate items.
        removeAllViews();
        mItems.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mTabs.size(); i++) {
            // Copied into a final local so each click listener keeps its own index.
            final int position = i;
            MainBottomItemView item = (MainBottomItemView) inflater.inflate(R.layout.main_bottom_item_view, this, false);
            // Width 0 with weight 1 splits the bar evenly; with four tabs, each gets a quarter of
            // the width.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            item.bindMainItemView(mTabs.get(i));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener can veto a tap before any checked state changes. With no
                    // listener set, every tap selects its tab.
                    if (mListener != null && mListener.isInterruptMainClick(mTabs.get(position), position)) {
                        return;
                    }
                    setMainTabCheck(position);
                }
            });
            mItems.add(item);
        }
    }

    /**
     * 选中第 position 个标签（其余取消选中）并通知监听
     */
    public void setMainTabCheck(int position) {
        for (int i = 0; i < mItems.size(); i++) {
            // Exactly the matching item is checked; a position past the end leaves none checked.
            mItems.get(i).setChecked(i == position);
        }
        // The listener is told only when the position indexes a registered tab, and it is told
        // even if that tab was already selected.
        if (mListener != null && position < mTabs.size()) {
            mListener.onMainTabClick(mTabs.get(position), position);
        }
    }

    public void setOnMainTabClickListener(OnMainTabClickListener listener) {
        this.mListener = listener;
    }
}
