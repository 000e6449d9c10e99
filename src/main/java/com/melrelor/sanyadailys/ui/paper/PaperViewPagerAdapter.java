package com.melrelor.sanyadailys.ui.paper;

import android.content.Context;
import android.view.ViewGroup;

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
    private Map<Integer, Fragment> mFragmentMap = new HashMap<>();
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
        // Fragments are cached by position (in instantiateItem), so two modules with the same title
        // keep their own fragment and URL.
        if (mFragmentMap.containsKey(position))
        {
            return mFragmentMap.get(position);
        }
        return TJWebProviderImplWrap.getInstance().launchWebLinkFragment(bean.getUrl());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // Every page the pager shows is cached here, those built by getItem and those restored
        // from saved state, which skip getItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mFragmentMap.put(position, fragment);
        return fragment;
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

        // Returns null for an out-of-range position or for a page the pager has not instantiated
        // yet. It never creates one.
        if (tabColumns != null && tabColumns.size() > position)
        {
            if (mFragmentMap.containsKey(position))
            {
                return mFragmentMap.get(position);
            }
        }
        return null;
    }
}
