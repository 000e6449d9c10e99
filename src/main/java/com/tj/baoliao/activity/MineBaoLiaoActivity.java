/*
 * "My posts" screen. It uses the same container layout as the home screen and puts a
 * MineBaoLiaoFragment into it.
 */
package com.tj.baoliao.activity;

import com.tj.baoliao.R;
import com.tj.baoliao.fragment.MineBaoLiaoFragment;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

/**
 * 我的爆料：标题栏下放 MineBaoLiaoFragment
 */
public class MineBaoLiaoActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.tjbaoliao_activity_container;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("我的爆料");
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // replace keeps a single fragment in fl_container. A fragment restored after recreation is
        // swapped for a new instance.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, MineBaoLiaoFragment.newInstance()).commit();
    }
}
