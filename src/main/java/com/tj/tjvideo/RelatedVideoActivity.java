/*
 * Hosts a RelatedVideoFragment for one column under a WrapToolbar. launch passes the column id and
 * title. initEventAndData builds the fragment from the id, shows the title, and routes the
 * toolbar's share text to the fragment.
 */
package com.tj.tjvideo;

import android.content.Context;
import android.content.Intent;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjvideo.tv.RelatedVideoFragment;

/**
 * 一个视频栏目的相关视频，标题栏右侧“分享”分享该栏目
 */
public class RelatedVideoActivity extends JBaseActivity {

    private static final String KEY_COLUMN_ID = "columnId";
    private static final String KEY_TITLE = "title";

    public static void launch(Context context, int columnId, String title) {
        Intent intent = new Intent(context, RelatedVideoActivity.class);
        intent.putExtra(KEY_COLUMN_ID, columnId);
        intent.putExtra(KEY_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.tjvideo_activity_fragment_host;
    }

    @Override
    protected void initEventAndData() {
        // A missing column id becomes 0. The fragment is kept final so the share listener below
        // calls the same instance that goes into the container.
        final RelatedVideoFragment fragment = RelatedVideoFragment.newInstance(getIntent().getIntExtra(KEY_COLUMN_ID, 0));
        WrapToolbar toolbar = findViewById(R.id.wrapToolbar);
        toolbar.setMainTitle(getIntent().getStringExtra(KEY_TITLE));
        toolbar.setRightText("分享");
        toolbar.setRightTextVisibility(true);
        toolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        toolbar.setRightTextClickListenter(new WrapToolbar.rightTextClickListenter() {
            @Override
            public void rightTextclick() {
                // Sharing is done by the fragment's shareRelatedVideo, not by this activity.
                fragment.shareRelatedVideo();
            }
        });
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }
}
