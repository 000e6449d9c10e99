/*
 * Exposes the video module's two launch calls through the TJVideoProvider that ARouter injects.
 * The holder class creates the one instance on the first getInstance call, and its constructor
 * performs the injection. Each method delegates inside its own try block, so a failure in one
 * never affects the other.
 */
package com.tj.tjbase.route.tjvideo.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjvideo.TJVideoProvider;

/**
 * 描述：视频模块对外暴露接口实现类的Wrap
 */
public class TJVideoProviderImplWrap {

    @Autowired
    TJVideoProvider tjVideoProvider;

    private TJVideoProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    private static final class TJVideoProviderImplWrapHolder {
        private static final TJVideoProviderImplWrap instance = new TJVideoProviderImplWrap();
    }

    public static TJVideoProviderImplWrap getInstance() {
        return TJVideoProviderImplWrapHolder.instance;
    }

    /**
     * 电视/视频首页
     */
    public void launchTvVideoHomeActivity(Context context) {
        try {
            // A null provider or an exception from it is printed and ignored; the caller is not
            // told.
            tjVideoProvider.launchTvVideoHomeActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 全屏播放一个视频
     */
    public void launchPlayGSYVideoActivity(Context context, String title, String playUrl, String coverUrl, int videoWidth, int videoHeight) {
        try {
            // All six arguments go through unchanged; the URLs and the width and height are not
            // validated here.
            tjVideoProvider.launchPlayGSYVideoActivity(context, title, playUrl, coverUrl, videoWidth, videoHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
