// Stand-in for GSYVideoPlayer's GSYVideoADManager: static pause/resume of the current player among ad video players (players whose getGSYVideoManager() returns it).
package com.shuyu.gsyvideoplayer;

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
}
