/*
 * Shows the vote list as two tabs, all votes and votes the user has joined. initEventAndData makes
 * the toolbar's back image close the screen, fills the shared tab title list, attaches the pager
 * adapter to the ViewPager and links the sliding tab layout to that pager. The adapter takes its
 * page count and titles from the activity's title list, so the titles must be added before the
 * adapter is attached. Each page is a VoteListFragment created with index 0 or 1.
 */
package com.tj.tjvote;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票列表（包括我的投票）
 */
public class VoteListWithMineActivity extends JBaseActivity {
    private static final String TAG = VoteListWithMineActivity.class.getSimpleName();

    private WrapToolbar wrapToolbar;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<String> mTabList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.tjvote_activity_vote_with_mine_list;
    }

    @Override
    protected void initEventAndData() {
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        mTabLayout = findViewById(R.id.vote_tab_layout);
        mViewPager = findViewById(R.id.vote_view_pager);
        // The title order fixes the tab positions: position 0 is "all votes" and position 1 is
        // "voted by me".
        mTabList.add("全部投票");
        mTabList.add("我已投票");
        VoteWithMinePagerAdapter pagerAdapter = new VoteWithMinePagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewPager);
    }

    private class VoteWithMinePagerAdapter extends FragmentStatePagerAdapter {

        public VoteWithMinePagerAdapter(FragmentManager fm) {
            // With this behavior only the visible page is resumed, and the other pages stay at
            // most started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gets the index-1 fragment, so a third title would show a
            // second "mine" page.
            if (position == 0){
                return VoteListFragment.newInstance(0);
            }else {
                return VoteListFragment.newInstance(1);
            }
        }

        @Override
        public int getCount() {
            if (null == mTabList) {
                return 0;
            }
            return mTabList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabList.get(position);
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager drop and rebuild every page on
            // notifyDataSetChanged instead of keeping existing fragments.
            return POSITION_NONE;
        }
    }
}
