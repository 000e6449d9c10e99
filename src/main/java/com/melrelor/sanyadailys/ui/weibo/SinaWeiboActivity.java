/*
 * Plain titled page whose back image finishes it and whose message shows the integer "type" extra
 * from the launching intent as "type=N", with 0 when the extra is absent.
 */
package com.melrelor.sanyadailys.ui.weibo;

import android.widget.TextView;

import com.melrelor.sanyadailys.R;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

/**
 * 微博页（extra type）：树中没有其实现，显示收到的类型
 */
public class SinaWeiboActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_plain_title;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("微博");
        // The toolbar's left image serves as the back action.
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_plain_message)).setText("type=" + getIntent().getIntExtra("type", 0));
    }
}
