/*
 * Host screen: it shows the title passed to launch under KEY_TITLE, finishes on the toolbar back
 * button, and places a MediaHomeFragment in media_home_container.
 */
package com.tj.tjmediasub;

import android.content.Context;
import android.content.Intent;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjmediasub.fragment.MediaHomeFragment;

/**
 * 媒体号首页页面：标题栏下放 MediaHomeFragment（我的关注、媒体号、我的媒体号）
 */
public class MediaSubHomeActivity extends JBaseActivity {

    private static final String KEY_TITLE = "title";

    public static void launch(Context context, String title) {
        Intent intent = new Intent(context, MediaSubHomeActivity.class);
        intent.putExtra(KEY_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_activity_media_sub_home;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar toolbar = findViewById(R.id.wrapToolbar);
        toolbar.setMainTitle(getIntent().getStringExtra(KEY_TITLE));
        toolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // replace removes any fragment already in the container. Each run of initEventAndData puts
        // in a freshly created MediaHomeFragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.media_home_container, MediaHomeFragment.newInstance())
                .commit();
    }
}
