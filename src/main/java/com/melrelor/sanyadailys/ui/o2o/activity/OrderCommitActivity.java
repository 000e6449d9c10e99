/*
 * Shows a plain titled page with a back button. It writes the type extra (0 if missing) and the
 * group name of the Serializable Order extra into the message view.
 */
package com.melrelor.sanyadailys.ui.o2o.activity;

import android.widget.TextView;

import com.melrelor.sanyadailys.R;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

/**
 * 团购下单（extras type、order）：树中没有其实现，显示收到的订单
 */
public class OrderCommitActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_plain_title;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("提交订单");
        // The left image only finishes the activity, returning to the caller with no result.
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_plain_message)).setText("type=" + getIntent().getIntExtra("type", 0) + "\\n" + ((com.melrelor.sanyadailys.ui.o2o.bean.Order) getIntent().getSerializableExtra("order")).getGroup_name());
    }
}
