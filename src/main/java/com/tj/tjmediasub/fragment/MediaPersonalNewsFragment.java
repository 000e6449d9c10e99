/*
 * Personal-news page inside the approved view: four tabs (all, articles, video, pictures), each a
 * MediaPersonalNewsListFragment created with a different type constant. initEventAndData binds the
 * views, then builds parallel title and fragment lists that the inner adapter reads by position,
 * the same pattern MediaMinePassFragment uses.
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
 * 我的媒体状态 - 审核通过页面 - 个人稿件
 */
public class MediaPersonalNewsFragment extends JBaseFragment
{
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * Titles parallel to mTabFragmentList; index i labels fragment i.
     */
    private List<String> mTabList = new ArrayList<>();
    private List<Fragment> mTabFragmentList = new ArrayList<>();

    public static MediaPersonalNewsFragment newInstance()
    {
        return new MediaPersonalNewsFragment();
    }

    @Override
    protected int getLayout()
    {
        return R.layout.tjmedia_fragment_media_personal_news_layout;
    }

    @Override
    protected void initEventAndData()
    {
        initView();
        initViewPager();
    }

    private void initView()
    {
        mTabLayout = findViewById(R.id.media_personal_news_tab_layout);
        mViewPager = findViewById(R.id.media_personal_news_view_pager);
    }

    private void initViewPager()
    {
        // 初始化数据
        mTabList.add("全部");
        // Each tab passes its type constant through newInstance, and that fragment uses it as the
        // filter for every request.
        mTabFragmentList.add(MediaPersonalNewsListFragment.newInstance(MediaPersonalNewsListFragment.MEDIA_TYPE_ALL));
        mTabList.add("文章");
        mTabFragmentList.add(MediaPersonalNewsListFragment.newInstance(MediaPersonalNewsListFragment.MEDIA_TYPE_NEWS));
        mTabList.add("视频");
        mTabFragmentList.add(MediaPersonalNewsListFragment.newInstance(MediaPersonalNewsListFragment.MEDIA_TYPE_VIDEO));
        mTabList.add("图片");
        mTabFragmentList.add(MediaPersonalNewsListFragment.newInstance(MediaPersonalNewsListFragment.MEDIA_TYPE_PICTURE));

        MediaNewsPagerAdapter adapter = new MediaNewsPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        // 设置预加载内容数量为列表的数量
        mViewPager.setOffscreenPageLimit(4);
        // Runs after setAdapter so the tab titles come from getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
    }


    /**
     * Serves the pre-built fragments and titles from the two parallel lists, matched by position.
     */
    private class MediaNewsPagerAdapter extends FragmentStatePagerAdapter
    {
        public MediaNewsPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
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
