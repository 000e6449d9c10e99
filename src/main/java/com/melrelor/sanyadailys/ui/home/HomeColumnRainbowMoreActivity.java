/*
 * Shows one column's rainbow list. The toolbar title comes from the intent, and a
 * NewsRainbowPagingListFragment for the given column id is added into fl_content.
 */
package com.melrelor.sanyadailys.ui.home;

import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.ui.news.NewsRainbowPagingListFragment;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

/**
 * 一个栏目的彩虹列表：extra columnId（int）、columnName（标题），返回键关闭。
 */
public class HomeColumnRainbowMoreActivity extends JBaseActivity {

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle(getIntent().getStringExtra("columnName"));
        // The toolbar's left image acts as Back and only finishes this activity.
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // A missing columnId extra falls back to 0, and the fragment receives that 0 unchanged.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, NewsRainbowPagingListFragment.newInstance(getIntent().getIntExtra("columnId", 0)))
                .commit();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_home_column_rainbow_more;
    }
}
