/*
 * Builds the media home screen: a ViewPager of three column pages under a sliding tab strip, with
 * an immersive title bar over the root layout. initView looks up the views, then onViewCreated
 * creates the pager adapter and hands it the column list. Tab order is fixed in setColumns, and
 * the columns reach the adapter before the tab strip is bound to the pager.
 */
package com.tj.tjmediasub.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.adapter.MediaHomePagerAdapter;
import com.tj.tjmediasub.bean.MediaColumnBean;
import com.tj.tjmediasub.bean.MediaConstant;

import java.util.ArrayList;
import java.util.List;

/**
 * 媒体首页
 */
public class MediaHomeFragment extends JBaseFragment {
    private LinearLayout mMediaRootView;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private MediaHomePagerAdapter mediaPagerAdapter;
    private List<MediaColumnBean> columns;

    public static MediaHomeFragment newInstance() {

        return new MediaHomeFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // initPager() calls viewPager.setAdapter, and viewPager is assigned in initView(), so
        // initEventAndData() must already have run here.
        initPager();
        setColumns();

    }

    /**
     * The columns are added in the order followed, newest, own media, so position 0 holds the
     * column with id ColunmMedia_SubMy (2) rather than id 1; ids and positions are independent.
     * The adapter gets the columns before setupWithViewPager binds the tab strip and before
     * notifyDataSetChanged.
     */
    private void setColumns() {

        columns = new ArrayList<>();
        MediaColumnBean mediaColumnBean1 = new MediaColumnBean();
        mediaColumnBean1.setName("\u4e09\u4e9a\u53f7");
        mediaColumnBean1.setId(MediaConstant.ColunmMedia_New);
        MediaColumnBean mediaColumnBean2 = new MediaColumnBean();
        mediaColumnBean2.setName("\u6211\u7684\u5173\u6ce8");
        mediaColumnBean2.setId(MediaConstant.ColunmMedia_SubMy);
        MediaColumnBean mediaColumnBean3 = new MediaColumnBean();
        mediaColumnBean3.setName("\u6211\u7684\u4e09\u4e9a\u53f7");
        mediaColumnBean3.setId(MediaConstant.ColumnMedia_MineMedia);
        columns.add(mediaColumnBean2);
        columns.add(mediaColumnBean1);
        columns.add(mediaColumnBean3);
        mediaPagerAdapter.setTabColumns(columns);
        tabLayout.setupWithViewPager(viewPager);
        mediaPagerAdapter.notifyDataSetChanged();

    }

    private void initPager() {

        // The child fragment manager is used because the pages are fragments nested inside this
        // one, so their lifecycle follows this fragment.
        mediaPagerAdapter = new MediaHomePagerAdapter(getChildFragmentManager(), mContext);
        viewPager.setAdapter(mediaPagerAdapter);

    }

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_fragment_media_home;
    }

    @Override
    protected void initEventAndData() {
        initView();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        mMediaRootView = findViewById(R.id.media_home_root);
        tabLayout = findViewById(R.id.media_tab_layout);
        viewPager = findViewById(R.id.media_view_pager);

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Applies the title-bar offset to the root layout that initView found.
        ImmersionBar.setTitleBar(MediaHomeFragment.this, mMediaRootView);
    }

    @Override
    public boolean immersionBarEnabled() {
        // Returning true opts this fragment into immersion-bar handling.
        return true;
    }

}
