/*
 * Shows a plain titled page with a back button that finishes it, and a fixed empty-state text in
 * tv_plain_message.
 */
package com.melrelor.sanyadailys.ui.liveroom;

import android.widget.TextView;

import com.melrelor.sanyadailys.R;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

/**
 * 直播列表（树中没有直播列表接口，只显示空状态）
 */
public class LiveListActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_plain_title;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("直播");
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_plain_message)).setText("暂无直播");
    }
}
