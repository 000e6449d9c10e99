/*
 * Lazily created singleton that passes audio navigation calls to a TJAudioProvider, which ARouter
 * injects in the constructor. Each method wraps its single call in a try/catch that prints the
 * stack trace. An absent provider or a failing jump therefore leaves the caller running with
 * nothing opened.
 */
package com.tj.tjbase.route.tjaudio.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.tjaudio.TJAudioProvider;

public class TJAudioProviderImplWrap {

    private TJAudioProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    /**
     * Created on the first getInstance call, which also runs the one-time injection.
     */
    private static final class TJAudioProviderImplWrapHolder {
        private static final TJAudioProviderImplWrap instance = new TJAudioProviderImplWrap();
    }

    public static TJAudioProviderImplWrap getInstance() {
        return TJAudioProviderImplWrapHolder.instance;
    }


    @Autowired
    TJAudioProvider tjAudioProvider;

    /**
     * The wrapper names drop the Activity suffix for the two detail launches but keep it for the
     * home and broadcast ones.
     */
    public void launchAudioDetail(Context context, int columnId, int selectedIndex, int from) {
        try {
            tjAudioProvider.launchAudioDetailActivity(context, columnId, selectedIndex, from);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchAudioStandDetail(Context mContext, BaseContent baseContent) {
        try {
            tjAudioProvider.launchAudioStandDetailActivity(mContext, baseContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchAudioHomeActivity(Context mContext) {
        try {
            tjAudioProvider.launchAudioHomeActivity(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void launchAudioBroadcastDetailActivity(Context mContext, String title, String cover, String url) {
        try {
            tjAudioProvider.launchAudioBroadcastDetailActivity(mContext, title, cover, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
