/*
 * Shows a special topic as one vertical list, linked to a tab strip in the collapsing header, plus
 * a slide-up column picker. The base class calls initViewStub while it builds the bar views.
 * initData then starts requestData, whose success path calls bindData to add one tab per column
 * and attach a SpecialAdapter. Tab positions and list positions are used as the same index, so
 * list item i must belong to column i. The picker is a child fragment on the back stack, with
 * sub_bg_view shown behind it as a tap-to-close layer.
 */
package com.melrelor.sanyadailys.ui.special.newtemplate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.bean.Column;
import com.melrelor.sanyadailys.ui.news.adapter.SpecialAdapter;

import java.util.ArrayList;

/**
 * 新闻专题 003风格
 */

public class SpecialStyle003Fragment extends SpecialStyleFragment {

    RecyclerView mRecyclerView;
    LinearLayoutManager mLinearManager;
    View mBgView;
    SpecialStyle003ColumnFragment mSpecialStyle003ColumnFragment;

    /**
     * The id goes into the arguments bundle, where initData reads it back; an id of 0 or less
     * means no request is ever made.
     */
    public static SpecialStyle003Fragment newInstance(int specialId) {

        SpecialStyle003Fragment fragment = new SpecialStyle003Fragment();
        Bundle args = new Bundle();
        args.putInt(KEY_SPECIAL_ID, specialId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_special_003_style_layout;
    }

    @Override
    protected void initViewStub() {
        // The subscribe button lives in the fragment layout, but the list and background view
        // exist only after the stub below is inflated.
        View subButton = findViewById(R.id.column_sub_btn);
        ViewStub viewStub = findViewById(R.id.view_stub);
        viewStub.setLayoutResource(R.layout.viewstub_special_style_003_layout);
        View inflate = viewStub.inflate();
        mRecyclerView = inflate.findViewById(R.id.recycler_view);
        mBgView=inflate.findViewById(R.id.sub_bg_view);
        mLinearManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearManager);
        mRecyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // setScrollPosition moves the indicator without dispatching onTabSelected, so
                // scrolling does not bounce the list back to the tab's column.
                mTabLayout.setScrollPosition(mLinearManager.findFirstVisibleItemPosition(), 0, true);
            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                //更新流
                if (null != mRecyclerView) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    //scrollToPositionWithOffset 可以偏移   scrollToPosition 直接跳转
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // The list may have scrolled away from the still-selected tab's column.
                onTabSelected(tab);
            }
        });
        subButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The background layer's visibility doubles as the picker's open or closed state,
                // so this button toggles it.
                if (mBgView.getVisibility()==View.VISIBLE) {
                    hideSubLayout();
                } else {
                    showSubLayout();
                }
            }
        });
        // Tapping the dimmed area outside the picker closes it.
        mBgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSubLayout();
            }
        });

    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            mSpecialId = getArguments().getInt(KEY_SPECIAL_ID, 0);
        }
        // mSpecialId stays 0 when arguments or the key are missing, so nothing is loaded and
        // bindData never runs.
        if (mSpecialId > 0) {
            requestData();
        }
    }

    @Override
    protected void bindData() {
        // Called from the base class after a successful load; a missing or empty column list
        // leaves both tabs and list empty.
        if (null == mCurrentSpecial) {
            return;
        }
        if (null != mCurrentSpecial.getColumns() && mCurrentSpecial.getColumns().size() > 0) {
            for (int i = 0; i < mCurrentSpecial.getColumns().size(); i++) {
                Column column = mCurrentSpecial.getColumns().get(i);
                //tab栏渲染
                TabLayout.Tab tab = mTabLayout.newTab();
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.tab_special_sytle_003_layout, null);
                TextView textView = inflate.findViewById(R.id.tab_txt);
                textView.setText(column.getName());
                tab.setCustomView(inflate);
                mTabLayout.addTab(tab);
            }
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            // With one column the strip offers no choice, so it is hidden, though the list is
            // still bound.
            if (mCurrentSpecial.getColumns().size() == 1) {
                mTabLayout.setVisibility(View.GONE);
            }
            //列表适配器
            SpecialAdapter adapter = new SpecialAdapter(getContext());
            adapter.setCountId(mSpecialId);
            adapter.setPageSize(mCurrentSpecial.getPageSize());
            adapter.setTemplateStyle(mThemeStyle);
            adapter.setColumnTemplateStyleData(mColumnTemplateStyleData);
            adapter.setColumns(mCurrentSpecial.getColumns());
            mRecyclerView.setAdapter(adapter);
        }
    }

    private void showSubLayout() {
        // The picker opens only once columns are loaded; before that the button does nothing and
        // the layer stays hidden.
        if (mCurrentSpecial != null && mCurrentSpecial.getColumns() != null && mCurrentSpecial.getColumns().size() > 0) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // Enter, exit, pop-enter and pop-exit animations; the pop pair plays when
            // hideSubLayout pops this transaction.
            transaction.setCustomAnimations(R.anim.base_slide_up_in, R.anim.base_slide_up_out, R.anim.base_slide_up_in, R.anim.base_slide_up_out);
            ArrayList<Column> columns = new ArrayList<>();
            // Copies into a fresh ArrayList for newInstance, leaving the special's own list
            // untouched.
            columns.addAll(mCurrentSpecial.getColumns());
            // The selected tab is passed in so the picker can start at the current column. A new
            // picker is created on each open.
            mSpecialStyle003ColumnFragment = SpecialStyle003ColumnFragment.newInstance(columns, mTabLayout.getSelectedTabPosition());
            mSpecialStyle003ColumnFragment.setOnColumnClickListener(new SpecialStyle003ColumnFragment.OnColumnClickListener() {
                @Override
                public void onColumnClick(int position) {
                    hideSubLayout();
                    // Hides the picker first, then moves the tab indicator and list to the picked
                    // column.
                    updateCurrentView(position);
                }

                @Override
                public void onCancelClick() {
                    hideSubLayout();
                }
            });
            transaction.add(R.id.sub_container, mSpecialStyle003ColumnFragment);
            // Putting the add on the back stack is what lets popBackStack in hideSubLayout remove
            // it.
            transaction.addToBackStack(null);
            transaction.commit();
            mBgView.setVisibility(View.VISIBLE);
        }
    }
    private void updateCurrentView(int position){
        if(null!=mTabLayout){
            mTabLayout.setScrollPosition(position, 0,true);
        }
        if(null!=mRecyclerView){
            // Unlike tab selection, scrollToPosition only brings the item into view and does not
            // pin it to the top.
            mRecyclerView.scrollToPosition(position);
        }
    }

    private void hideSubLayout() {
        FragmentManager hideFragmentManager = getChildFragmentManager();
        mBgView.setVisibility(View.GONE);
        // Pops the most recent back stack entry, which removes the picker added in showSubLayout.
        hideFragmentManager.popBackStack();
    }
}
