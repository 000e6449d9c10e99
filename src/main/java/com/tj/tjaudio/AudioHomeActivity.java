/*
 * A shell for the broadcast home screen: it sets the toolbar title and back action, then places an
 * AudioFragment into the shared container layout.
 */
package com.tj.tjaudio;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

/**
 * 广播首页：放 AudioFragment（直播频道 + 精选栏目）
 */
public class AudioHomeActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.tjaudio_activity_container;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("听广播");
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // A fresh AudioFragment is created on every initEventAndData call, which means on every
        // onCreate.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new AudioFragment()).commit();
    }

    /**
     * AudioFragment 自己隐藏 / 显示悬浮播放器
     */
    @Override
    protected boolean hasAudioFloat() {
        return false;
    }
}
