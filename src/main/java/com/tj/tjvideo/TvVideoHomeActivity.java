/*
 * Hosts a TvVideoFragment under a toolbar with a fixed title, and the back icon finishes the
 * activity. It uses the same host layout as RelatedVideoActivity, with the fragment placed in its
 * container.
 */
package com.tj.tjvideo;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjvideo.tv.TvVideoFragment;

/**
 * 电视首页：标题栏下放 TvVideoFragment（直播播放器和精选栏目）
 */
public class TvVideoHomeActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.tjvideo_activity_fragment_host;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar toolbar = findViewById(R.id.wrapToolbar);
        toolbar.setMainTitle("电视");
        toolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // A new fragment is created each time initEventAndData runs.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new TvVideoFragment())
                .commit();
    }
}
