/*
 * Gives a ViewPager one NewsRainbowPagingListFragment per tab column, with the column name as the
 * page title. getItemPosition reports every page as POSITION_NONE, so after setTabColumns and a
 * data-set-changed notification, all pages are rebuilt from the new list.
 */
package com.melrelor.sanyadailys.ui.composite.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melrelor.sanyadailys.bean.ColumnBean;
import com.melrelor.sanyadailys.ui.news.NewsRainbowPagingListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页栏目标签的页面：每个订阅栏目一页彩虹列表（新样式二级栏目：有子频道时显示图标栏）。
 * 栏目变化后所有页面重建。
 */
public class ColumnPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    /**
     * Starts empty, so getCount is 0 until setTabColumns runs. The list is kept by reference and
     * not copied.
     */
    private List<ColumnBean> tabColumns = new ArrayList<>();

    public ColumnPagerAdapter(FragmentManager fm, Context context) {
        // Only the page that is showing reaches RESUMED; the pages next to it stay STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    public void setTabColumns(List<ColumnBean> tabColumns) {
        this.tabColumns = tabColumns;
    }

    @Override
    public Fragment getItem(int position) {
        return NewsRainbowPagingListFragment.newInstance(tabColumns.get(position), true);
    }

    @Override
    public int getCount() {
        return tabColumns.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabColumns.get(position).getColumnName();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
