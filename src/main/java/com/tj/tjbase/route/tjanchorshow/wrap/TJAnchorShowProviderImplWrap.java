/*
 * Singleton facade over the live-streaming module's TJAnchorShowProvider: each of the three launch
 * methods hands its arguments unchanged to the implementation ARouter resolved by type, and prints
 * any Exception instead of throwing, so a page that fails to open gives the caller no signal.
 */
package com.tj.tjbase.route.tjanchorshow.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjanchorshow.TJAnchorShowProvider;

/**
 * 描述：主播秀(直播)模块对外暴露接口实现类的Wrap
 */
public class TJAnchorShowProviderImplWrap {

    @Autowired
    TJAnchorShowProvider tjAnchorShowProvider;

    private TJAnchorShowProviderImplWrap() {
        // Called once, inside the holder's class initialization on the first getInstance call, so
        // ARouter must already be initialized with its routes registered at that point.
        ARouter.getInstance().inject(this);
    }

    private static final class TJAnchorShowProviderImplWrapHolder {
        private static final TJAnchorShowProviderImplWrap instance = new TJAnchorShowProviderImplWrap();
    }

    public static TJAnchorShowProviderImplWrap getInstance() {
        return TJAnchorShowProviderImplWrapHolder.instance;
    }

    /**
     * 直播首页
     */
    public void launchAnchorPullHomeActivity(Context context) {
        try {
            tjAnchorShowProvider.launchAnchorPullHomeActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 直播详情
     */
    public void launcAnchorPullDetailActivity(Context context, int id) {
        try {
            tjAnchorShowProvider.launcAnchorPullDetailActivity(context, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 我要直播(推流)首页
     */
    public void launcAnchorShowPushHome(Context context) {
        try {
            tjAnchorShowProvider.launcAnchorShowPushHome(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
