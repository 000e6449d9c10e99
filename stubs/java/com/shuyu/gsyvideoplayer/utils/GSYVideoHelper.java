// Stand-in for GSYVideoPlayer's GSYVideoHelper: one shared player for a list. Each row hands its
// container; the row at the play position/tag gets the player, the others their cover image. The
// player can float as a small window over the activity and go back into its row.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoHelper {

    private final Context mContext;
    private final StandardGSYVideoPlayer mGsyVideoPlayer;
    private GSYVideoHelperBuilder mVideoOptionBuilder;
    private int mPlayPosition = -1;
    private String mPlayTAG = "NULL";
    /** The row container that holds the player when it is not small. */
    private ViewGroup mContainer;
    private FrameLayout mSmallWindow;
    private boolean mIsSmall;

    public GSYVideoHelper(Context context, StandardGSYVideoPlayer player) {
        mContext = context;
        mGsyVideoPlayer = player;
    }

    public void setGsyVideoOptionBuilder(GSYVideoHelperBuilder videoOptionBuilder) {
        mVideoOptionBuilder = videoOptionBuilder;
    }

    public GSYVideoHelperBuilder getGsyVideoOptionBuilder() {
        return mVideoOptionBuilder;
    }

    public StandardGSYVideoPlayer getGsyVideoPlayer() {
        return mGsyVideoPlayer;
    }

    public void setPlayPositionAndTag(int playPosition, String playTAG) {
        mPlayPosition = playPosition;
        mPlayTAG = playTAG;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public String getPlayTAG() {
        return mPlayTAG;
    }

    /** Called as each row binds: the playing row shows the player, any other row its cover and play button. */
    public void addVideoPlayer(int position, View imgView, String tag, ViewGroup container, View playBtn) {
        if (position == mPlayPosition && tag != null && tag.equals(mPlayTAG)) {
            mContainer = container;
            if (!mIsSmall && !isFull() && mGsyVideoPlayer.getParent() != container) {
                detachPlayer();
                container.removeAllViews();
                container.addView(mGsyVideoPlayer, matchParent());
            }
            playBtn.setVisibility(View.INVISIBLE);
        } else {
            if (mContainer == container) mContainer = null;
            container.removeAllViews();
            container.addView(imgView, matchParent());
            playBtn.setVisibility(View.VISIBLE);
        }
    }

    /** Plays the builder's URL in the shared player, tagged with the current play position and tag. */
    public void startPlay() {
        if (mIsSmall) smallVideoToNormal();
        mGsyVideoPlayer.release();
        mVideoOptionBuilder.setPlayTag(mPlayTAG).setPlayPosition(mPlayPosition);
        mVideoOptionBuilder.build(mGsyVideoPlayer);
        mGsyVideoPlayer.startPlayLogic();
    }

    /** Stops the player, takes it out of its row or window and clears the play position. */
    public void releaseVideoPlayer() {
        if (isFull()) mGsyVideoPlayer.clearFullscreenLayout();
        if (mIsSmall) removeSmallWindow();
        detachPlayer();
        mGsyVideoPlayer.release();
        mContainer = null;
        mPlayPosition = -1;
        mPlayTAG = "NULL";
    }

    public boolean isSmall() {
        return mIsSmall;
    }

    public boolean isFull() {
        return mGsyVideoPlayer.isIfCurrentIsFullscreen();
    }

    /** Floats the player in a window of the given size at the bottom right of the activity. */
    public void showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(mContext);
        if (activity == null || mIsSmall) return;
        detachPlayer();
        mSmallWindow = new FrameLayout(mContext);
        mSmallWindow.addView(mGsyVideoPlayer, matchParent());
        TextView close = new TextView(mContext);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smallVideoToNormal();
                if (mVideoOptionBuilder != null && mVideoOptionBuilder.getVideoAllCallBack() != null) {
                    mVideoOptionBuilder.getVideoAllCallBack().onQuitSmallWidget(mVideoOptionBuilder.getUrl(), mGsyVideoPlayer);
                }
            }
        });
        mSmallWindow.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(mSmallWindow, new FrameLayout.LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END));
        mIsSmall = true;
        if (mVideoOptionBuilder != null && mVideoOptionBuilder.getVideoAllCallBack() != null) {
            mVideoOptionBuilder.getVideoAllCallBack().onEnterSmallWidget(mVideoOptionBuilder.getUrl(), mGsyVideoPlayer);
        }
    }

    /** Puts the small window's player back into its row. */
    public void smallVideoToNormal() {
        if (!mIsSmall) return;
        removeSmallWindow();
        detachPlayer();
        if (mContainer != null) {
            mContainer.removeAllViews();
            mContainer.addView(mGsyVideoPlayer, matchParent());
        }
    }

    private void removeSmallWindow() {
        if (mSmallWindow.getParent() != null) ((ViewGroup) mSmallWindow.getParent()).removeView(mSmallWindow);
        mIsSmall = false;
    }

    private void detachPlayer() {
        if (mGsyVideoPlayer.getParent() != null) ((ViewGroup) mGsyVideoPlayer.getParent()).removeView(mGsyVideoPlayer);
    }

    private static ViewGroup.LayoutParams matchParent() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** The options of the shared player, with the helper's bar settings. */
    public static class GSYVideoHelperBuilder extends GSYVideoOptionBuilder {

        protected boolean mHideActionBar;
        protected boolean mHideStatusBar;

        public GSYVideoHelperBuilder setHideActionBar(boolean hideActionBar) {
            mHideActionBar = hideActionBar;
            return this;
        }

        public GSYVideoHelperBuilder setHideStatusBar(boolean hideStatusBar) {
            mHideStatusBar = hideStatusBar;
            return this;
        }
    }
}
