/*
 * Hosts the column screen. It sets the toolbar title, back action and share action, then places a
 * RelatedAudioFragment for the column id taken from the intent. The share text only forwards to
 * the fragment, which is why the fragment is kept in a field.
 */
package com.tj.tjaudio;

import android.content.Context;
import android.content.Intent;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

/**
 * 音频栏目：放 RelatedAudioFragment（栏目头、期数、音频列表），标题栏右侧分享栏目
 */
public class AudioDetailActivity extends JBaseActivity {
    private static final String EXTRA_COLUMN_ID = "columnId";

    /**
     * Assigned later in the same initEventAndData call as the share listener, so it is set before
     * the toolbar can be tapped.
     */
    private RelatedAudioFragment relatedAudioFragment;

    /**
     * @param columnId      栏目 id
     * @param selectedIndex 与 from 一起由路由传入，本页不用
     */
    public static void launchAudioDetail(Context context, int columnId, int selectedIndex, int from) {
        Intent intent = new Intent(context, AudioDetailActivity.class);
        intent.putExtra(EXTRA_COLUMN_ID, columnId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.tjaudio_activity_container;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("音频栏目");
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        wrapToolbar.setRightText("分享");
        wrapToolbar.setRightTextVisibility(true);
        wrapToolbar.setRightTextClickListenter(new WrapToolbar.rightTextClickListenter() {
            @Override
            public void rightTextclick() {
                relatedAudioFragment.shareRelatedAudio();
            }
        });
        // If the extra is missing, the column id is 0.
        relatedAudioFragment = RelatedAudioFragment.newInstance(getIntent().getIntExtra(EXTRA_COLUMN_ID, 0));
        // Uses replace rather than add, so any fragment already in fl_container is swapped out.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, relatedAudioFragment).commit();
    }
}
