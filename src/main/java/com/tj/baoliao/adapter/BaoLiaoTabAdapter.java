/*
 * Builds one pager page for each tag in columnList. A tag whose id is -1 gets MineBaoLiaoFragment,
 * and any other tag gets a BaoLiaoFragment built with that tag's id. The tag's name is the page
 * title.
 */
package com.tj.baoliao.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tj.baoliao.bean.TagsBean;
import com.tj.baoliao.fragment.BaoLiaoFragment;
import com.tj.baoliao.fragment.MineBaoLiaoFragment;
import com.tj.tjbase.base.JBaseEmptyFragment;

import java.util.ArrayList;
import java.util.List;

public class BaoLiaoTabAdapter extends FragmentPagerAdapter {
    private List<TagsBean> columnList = new ArrayList<>();

    public BaoLiaoTabAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * A null argument is ignored, so the list stays non-null. The adapter is not notified here, so
     * the caller must call notifyDataSetChanged for the pager to pick up the new list.
     */
    public void setTagsList(List<TagsBean> columnList) {
        if (columnList == null) {
            return;
        }
        this.columnList = columnList;
    }

    @Override
    public Fragment getItem(int position) {
        if (columnList != null && columnList.size() > 0) {
            final TagsBean tag = columnList.get(position);
            if (tag.getId() == -1) {
                return MineBaoLiaoFragment.newInstance();
            }
            return BaoLiaoFragment.newInstance(tag.getId());
        }
        // Reached only for an empty list, and getCount then returns 0.
        return new JBaseEmptyFragment();

    }

    @Override
    public int getCount() {
        if (columnList == null) {
            return 0;
        }
        return columnList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (columnList == null) {
            return null;
        }
        return columnList.get(position).getName();
    }
}
