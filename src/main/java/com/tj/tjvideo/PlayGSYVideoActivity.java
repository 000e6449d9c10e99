/*
 * Full-screen player for one video. launch packs the title, URL, cover and pixel size into the
 * Intent. initEventAndData reads them back to size the StandardGSYVideoPlayer, set the cover as
 * thumbnail, prepare the URL and start playback at once. onPause and onDestroy forward to
 * GSYVideoManager so that playback follows the screen's lifecycle.
 */
package com.tj.tjvideo;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 全屏播放一个视频：标题、封面；横屏视频按宽高比占屏幕宽度，竖屏视频占满屏幕
 */
public class PlayGSYVideoActivity extends JBaseActivity {

    private static final String KEY_TITLE = "title";
    private static final String KEY_URL = "url";
    private static final String KEY_COVER = "cover";
    private static final String KEY_WIDTH = "width";
    private static final String KEY_HEIGHT = "height";

    private StandardGSYVideoPlayer player;

    /**
     * width and height are the video's own pixel size. A value of 0 or below leaves the player at
     * its layout height.
     */
    public static void launch(Context context, String title, String url, String cover, int width, int height) {
        Intent intent = new Intent(context, PlayGSYVideoActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_COVER, cover);
        intent.putExtra(KEY_WIDTH, width);
        intent.putExtra(KEY_HEIGHT, height);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.tjvideo_activity_play;
    }

    @Override
    protected boolean hasAudioFloat() {
        return false;
    }

    @Override
    protected void initEventAndData() {
        player = findViewById(R.id.video_player);
        int width = getIntent().getIntExtra(KEY_WIDTH, 0);
        int height = getIntent().getIntExtra(KEY_HEIGHT, 0);
        // Only a landscape or square video with both sides known gets a computed height. For
        // example, 1920 x 1080 on a 1080-pixel-wide screen gives 1080 * 1080 / 1920 = 607 after
        // integer division. Other videos keep the height from the layout.
        if (width > 0 && height > 0 && width >= height) {
            player.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels * height / width;
        }
        // The thumbnail view is built in code, filled by Glide and handed to the player as its
        // cover image.
        ImageView thumb = new ImageView(mContext);
        thumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
        GlideUtils.loadImage(thumb, getIntent().getStringExtra(KEY_COVER));
        player.setThumbImageView(thumb);
        player.setUp(getIntent().getStringExtra(KEY_URL), false, getIntent().getStringExtra(KEY_TITLE));
        player.getBackButton().setVisibility(View.VISIBLE);
        player.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Playback starts as soon as the screen is set up, without waiting for a tap.
        player.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video held by the shared GSYVideoManager, not only this player.
        GSYVideoManager.releaseAllVideos();
    }
}
