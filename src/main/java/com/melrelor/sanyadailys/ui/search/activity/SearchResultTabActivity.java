/*
 * Shows search results for a keyword split into three tabs on a swipeable pager.
 * launchSearchResultTabActivity puts the keyword into the "key_search_keyword" extra.
 * initEventAndData then wires the toolbar back, close and clear buttons. After that it builds the
 * tab list and gives it, with that keyword, to a SearchResultTabAdapter set on the ViewPager that
 * the sliding tab layout follows.
 */
package com.melrelor.sanyadailys.ui.search.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.ui.search.adapter.SearchResultTabAdapter;
import com.melrelor.sanyadailys.ui.search.bean.SearchTabBean;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchResultTabActivity extends JBaseActivity {
    private WrapToolbar mWrapToolbar;
    private ViewPager mViewPager;
    private SlidingTabLayout mTabLayout;
    private EditText mEditsearch;
    private View mbtnClear;
    private SearchResultTabAdapter mSearchResultTabAdapter;
    private View mBtnClose;

    /**
     * Starts this screen with the keyword in the extra that initData reads back; a null keyword is
     * passed through unchanged.
     */
    public static void launchSearchResultTabActivity(Context context, String searchkey) {
        Intent intent = new Intent();
        intent.setClass(context, SearchResultTabActivity.class);
        intent.putExtra("key_search_keyword", searchkey);
        context.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        // initView must run first because initData uses mViewPager and mTabLayout, which are found
        // there.
        initView();
        initData();
    }

    private void initView() {
        mWrapToolbar = findViewById(R.id.wrapToolbar);
        mWrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {

            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        mViewPager = findViewById(R.id.column_view_pager);
        mTabLayout = findViewById(R.id.column_tab_layout);

        mEditsearch = findViewById(R.id.et_search);
        mbtnClear = findViewById(R.id.iv_search_clear);

        mBtnClose = findViewById(R.id.search_close);
        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //清除按钮
        mbtnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditsearch.setText("");
            }
        });
    }

    private void initData() {
        String searchkey=getIntent().getStringExtra("key_search_keyword");
        List<SearchTabBean> tabList =new ArrayList<>();
        // Each tab pairs a numeric id with a title; the first uses -1 and the others 1 and 2.
        tabList.add(new SearchTabBean(-1,"综合"));
        tabList.add(new SearchTabBean(1,"资讯"));
        tabList.add(new SearchTabBean(2,"视频"));
        mSearchResultTabAdapter=new SearchResultTabAdapter(getSupportFragmentManager());
        // The keyword and tabs are given to the adapter before it is set on the pager.
        mSearchResultTabAdapter.setSearchKey(searchkey);
        mSearchResultTabAdapter.setTabList(tabList);
        mViewPager.setAdapter(mSearchResultTabAdapter);
        // The tab layout is bound only after the pager has its adapter.
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search_result_tab_layout;
    }
}
