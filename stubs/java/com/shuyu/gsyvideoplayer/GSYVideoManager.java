// Stand-in for GSYVideoPlayer's GSYVideoManager: static pause/resume/release of the current player among the list and detail video players.
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager extends GSYVideoBaseManager {

    private static final GSYVideoManager sInstance = new GSYVideoManager();

    public static GSYVideoManager instance() {
        return sInstance;
    }

    public static void onPause() {
        sInstance.pauseCurrent();
    }

    public static void onResume(boolean seek) {
        sInstance.resumeCurrent(seek);
    }

    public static void releaseAllVideos() {
        sInstance.releaseCurrent();
    }
}
