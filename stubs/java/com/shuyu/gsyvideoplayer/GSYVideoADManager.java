// Stand-in for GSYVideoPlayer's GSYVideoADManager: static pause/resume/release of the current player among ad video players (players whose getGSYVideoManager() returns it).
package com.shuyu.gsyvideoplayer;

import android.content.Context;

public class GSYVideoADManager extends GSYVideoBaseManager {

    private static final GSYVideoADManager sInstance = new GSYVideoADManager();

    public static GSYVideoADManager instance() {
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
