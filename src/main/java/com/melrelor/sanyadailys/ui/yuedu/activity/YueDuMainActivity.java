/*
 * Static titled page with the title "阅读" that shows only a fixed empty-state message; the
 * toolbar's left image finishes the activity.
 */
package com.melrelor.sanyadailys.ui.yuedu.activity;

import android.widget.TextView;

import com.melrelor.sanyadailys.R;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

/**
 * 阅读首页（树中没有其实现与接口，只显示空状态）
 */
public class YueDuMainActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_plain_title;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("阅读");
        // finish closes only this page and returns to whatever launched it.
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_plain_message)).setText("暂无内容");
    }
}
