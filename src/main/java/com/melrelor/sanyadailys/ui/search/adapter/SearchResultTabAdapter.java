/*
 * Builds one search-result paging fragment per tab, each created with the current search key and
 * that tab's type, and uses the tab type names as page titles. setTabList and setSearchKey only
 * store values, and the pager changes only after notifyDataSetChanged. Because getItemPosition
 * always reports POSITION_NONE, that call drops every existing page fragment and recreates it with
 * the new key and tabs.
 */
package com.melrelor.sanyadailys.ui.search.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melrelor.sanyadailys.ui.search.bean.SearchTabBean;
import com.melrelor.sanyadailys.ui.search.fragment.SearchResultPagingListFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchResultTabAdapter extends FragmentStatePagerAdapter {

    private String mSearchKey;
    private List<SearchTabBean> mTabList = new ArrayList<>();

    public SearchResultTabAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTabList(List<SearchTabBean> tabList) {
        // Null becomes an empty list so getCount returns 0 instead of failing.
        if (tabList == null) {
            tabList = new ArrayList<>();
        }
        mTabList = tabList;
    }

    public void setSearchKey(String searchKey) {
        mSearchKey = searchKey;
    }

    @Override
    public Fragment getItem(int position) {
        SearchTabBean tabBean = mTabList.get(position);
        return SearchResultPagingListFragment.newInstance(mSearchKey, tabBean.getType());
    }

    @Override
    public int getCount() {
        return mTabList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabList.get(position).getTypeName();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
