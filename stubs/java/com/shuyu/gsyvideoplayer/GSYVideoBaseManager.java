// Stand-in for GSYVideoPlayer's player managers: keeps the one player that is playing, so pause,
// resume and release reach it. Starting another player releases the previous one.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public abstract class GSYVideoBaseManager {

    protected StandardGSYVideoPlayer mCurrentPlayer;

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return mCurrentPlayer;
    }

    public void setCurrentPlayer(StandardGSYVideoPlayer player) {
        if (mCurrentPlayer != null && mCurrentPlayer != player) mCurrentPlayer.release();
        mCurrentPlayer = player;
    }

    /** A player that stopped on its own (completed or released) is no longer current. */
    public void clearCurrentPlayer(StandardGSYVideoPlayer player) {
        if (mCurrentPlayer == player) mCurrentPlayer = null;
    }

    protected void pauseCurrent() {
        if (mCurrentPlayer != null) mCurrentPlayer.onVideoPause();
    }

    protected void resumeCurrent(boolean seek) {
        if (mCurrentPlayer != null) mCurrentPlayer.onVideoResume(seek);
    }

    protected void releaseCurrent() {
        if (mCurrentPlayer != null) mCurrentPlayer.release();
        mCurrentPlayer = null;
    }
}
