/*
 * Lazily created singleton whose constructor has ARouter inject the TJHuodongProvider field. Its
 * two methods pass their arguments to that provider and print, rather than throw, any exception,
 * so a missing provider makes them do nothing.
 */
package com.tj.tjbase.route.tjhuodong.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjhuodong.TJHuodongProvider;

public class TJHuodongProviderImplWrap {
    private TJHuodongProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    private static final class TJHuodongProviderImplWrapHolder {
        private static final TJHuodongProviderImplWrap instance = new TJHuodongProviderImplWrap();
    }

    public static TJHuodongProviderImplWrap getInstance() {
        return TJHuodongProviderImplWrapHolder.instance ;
    }

    @Autowired
    TJHuodongProvider tjHuodongProvider;

    public void launchHuodongHomeActivity(Context mContext){
        try {
            tjHuodongProvider.launchHuodongHomeActivity(mContext);
        } catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Passes huodongId as the provider's dataId and calls launchHuodongDetail, whose name lacks
     * the Activity suffix.
     */
    public void launchHuodongDetailActivity(Context mContext,int huodongId,int fromActivity){
        try {
            tjHuodongProvider.launchHuodongDetail(mContext, huodongId,fromActivity);
        } catch (Exception e) {e.printStackTrace();}
    }
}
