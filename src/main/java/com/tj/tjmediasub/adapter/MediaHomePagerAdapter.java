/*
 * Supplies ViewPager tabs from a list of MediaColumnBean. Each column's id picks the fragment: the
 * follow list, the newest list (which receives the id), or the mine fragment for any other id.
 * setTabColumns must run before the pager asks for items or titles. getItemPosition makes every
 * notifyDataSetChanged rebuild all pages.
 */
package com.tj.tjmediasub.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tj.tjmediasub.bean.MediaColumnBean;
import com.tj.tjmediasub.bean.MediaConstant;
import com.tj.tjmediasub.fragment.MediaFollowListFragment;
import com.tj.tjmediasub.fragment.MediaMineFragment;
import com.tj.tjmediasub.fragment.MediaNewestListFragment;

import java.util.ArrayList;
import java.util.List;

public class MediaHomePagerAdapter extends FragmentStatePagerAdapter {
    public final static String TAG = MediaHomePagerAdapter.class.getSimpleName();
    private Context context;
    private List<MediaColumnBean> tabColumns;

    /**
     * Null becomes an empty list, so getCount returns 0 and the pager never calls getItem or
     * getPageTitle.
     */
    public void setTabColumns(List<MediaColumnBean> tabColumns) {
        if (tabColumns == null){
            this.tabColumns = new ArrayList<>();
        }else {
            this.tabColumns = tabColumns;
        }
    }

    public MediaHomePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        MediaColumnBean mediaColumnBean = tabColumns.get(position);
        // Ids are compared as values, and any id other than the two constants falls through to
        // MediaMineFragment.
        if (mediaColumnBean.getId() == MediaConstant.ColunmMedia_SubMy){
            return MediaFollowListFragment.newInstance();
        }else if (mediaColumnBean.getId() == MediaConstant.ColunmMedia_New){
            return MediaNewestListFragment.newInstance(mediaColumnBean.getId());
        }else {
            return MediaMineFragment.newInstance();
        }

    }

    @Override
    public int getCount() {
        return tabColumns != null ? tabColumns.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabColumns.get(position).getName();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

    }

    /**
     * Lets a new tab list that puts different ids at the same positions get matching fragment
     * types instead of the old fragments.
     */
    @Override
    public int getItemPosition(Object object) {
        // 让viewpager彻底重新加载
        return POSITION_NONE;
    }

}
