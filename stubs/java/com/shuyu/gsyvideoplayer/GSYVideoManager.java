// Stand-in for GSYVideoPlayer's GSYVideoManager: static pause/resume/release of the current player among the list and detail video players.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

public class GSYVideoManager extends GSYVideoBaseManager {

    private static final GSYVideoManager sInstance = new GSYVideoManager();

    public static GSYVideoManager instance() {
        return sInstance;
    }

    public static void onPause() {
        sInstance.pauseCurrent();
    }

    public static void onResume() {
        sInstance.resumeCurrent(true);
    }

    public static void onResume(boolean seek) {
        sInstance.resumeCurrent(seek);
    }

    public static void releaseAllVideos() {
        sInstance.releaseCurrent();
    }

    /** Leaves full screen if the current player is in it; true when it was. */
    public static boolean backFromWindowFull(Context context) {
        return sInstance.backFromFull(context);
    }
}
