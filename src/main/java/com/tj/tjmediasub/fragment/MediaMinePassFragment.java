/*
 * Page shown once media registration is approved: two tabs, personal news and personal statistics,
 * in a ViewPager linked to a SlidingTabLayout. initEventAndData binds the two views, then fills
 * two parallel lists that the inner adapter reads by position for both the page fragment and its
 * tab title.
 */
package com.tj.tjmediasub.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.tj.tjmediasub.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的媒体状态 - 审核通过页面
 */
public class MediaMinePassFragment extends JBaseFragment
{
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * Parallel to mTabFragmentList: title i labels fragment i, so entries must always be added in
     * pairs.
     */
    private List<String> mTabList = new ArrayList<>();
    private List<Fragment> mTabFragmentList = new ArrayList<>();

    public static MediaMinePassFragment newInstance()
    {
        return new MediaMinePassFragment();
    }

    @Override
    protected int getLayout()
    {
        return R.layout.tjmedia_fragment_media_mine_pass_layout;
    }

    @Override
    protected void initEventAndData()
    {
        initView();
        initViewPager();
    }

    private void initView()
    {
        mTabLayout = findViewById(R.id.media_pass_tab_layout);
        mViewPager = findViewById(R.id.media_pass_view_pager);
    }

    /**
     * Entries are appended without clearing, so each call adds more tabs; initEventAndData calls
     * it once per view setup.
     */
    private void initViewPager()
    {
        // 初始化数据
        mTabList.add("个人稿件");
        mTabFragmentList.add(MediaPersonalNewsFragment.newInstance());
        mTabList.add("个人稿件统计");
        mTabFragmentList.add(MediaPersonalStatisticsFragment.newInstance());

        // The child fragment manager is used because the pages live inside this fragment, not
        // directly in the activity.
        PassPagerAdapter adapter = new PassPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        // Runs after setAdapter so the tab layout can read its titles from getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * 通过审核的媒体列表页面的Tab栏的页面适配器
     */
    private class PassPagerAdapter extends FragmentStatePagerAdapter
    {
        public PassPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            // Returns the pre-built instances from the list instead of creating pages on demand.
            return mTabFragmentList.get(position);
        }

        @Override
        public int getCount()
        {
            return mTabFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return mTabList.get(position);
        }
    }
}
