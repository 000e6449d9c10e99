/*
 * Supplies the ViewPager with the Fragment held by each MainTabBean, in list order.
 */
package com.melrelor.sanyadailys.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tj.tjbase.config.apptheme.ben.MainTabBean;

import java.util.ArrayList;

/**
 * 主页底部标签对应的页面：第 i 页是第 i 个标签的 Fragment。
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * The list is held by reference, not copied. After changing it, the adapter must be notified
     * so getCount stays in step.
     */
    private final ArrayList<MainTabBean> tabs;

    public TabPagerAdapter(FragmentManager fm, ArrayList<MainTabBean> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Hands back the same stored Fragment each time; FragmentPagerAdapter asks for it only
        // when no fragment is already attached for this position.
        return tabs.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }
}
