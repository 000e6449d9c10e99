package com.melrelor.sanyadailys.ui.paper;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melrelor.sanyadailys.ui.paper.bean.PaperTypeBean;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电子版adapter
 */
public class PaperViewPagerAdapter extends FragmentStatePagerAdapter
{
    private List<PaperTypeBean> tabColumns;
    private Map<String, Fragment> mFragmentMap = new HashMap<>();
    private Context context;

    public PaperViewPagerAdapter(FragmentManager fm, Context context)
    {
        // With this behaviour only the visible page is resumed; neighbouring pages stay created
        // but paused.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    public void setTabColumns(List<PaperTypeBean> tabColumns)
    {
        this.tabColumns = tabColumns;
    }

    @Override
    public Fragment getItem(int position)
    {
        PaperTypeBean bean = tabColumns.get(position);
        // Fragments are cached by title, so two modules with the same title share one fragment and
        // the first module's URL.
        if (mFragmentMap.containsKey(bean.getTitle()))
        {
            return mFragmentMap.get(bean.getTitle());
        }
        Fragment launchWebLinkFragment = TJWebProviderImplWrap.getInstance().launchWebLinkFragment(bean.getUrl());
        mFragmentMap.put(bean.getTitle(), launchWebLinkFragment);
        return launchWebLinkFragment;
    }

    @Override
    public int getCount()
    {
        if (tabColumns != null)
        {
            return tabColumns.size();
        }
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        return tabColumns.get(position).getTitle();
    }

    @Override
    public void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object)
    {
        // Every notifyDataSetChanged makes the pager discard and rebuild all pages instead of
        // reusing them.
        return POSITION_NONE;
    }

    public Fragment getPaperFragment(int position)
    {

        // Returns null for an out-of-range position or for a page whose fragment getItem has not
        // built yet. It never creates one.
        if (tabColumns != null && tabColumns.size() > position)
        {
            PaperTypeBean bean = tabColumns.get(position);
            if (mFragmentMap.containsKey(bean.getTitle()))
            {
                return mFragmentMap.get(bean.getTitle());
            }
        }
        return null;
    }
}
