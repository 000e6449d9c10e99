/*
 * Forwards the shake-list launch to the TJShakeProvider that ARouter injects. The holder class
 * builds the single instance on the first getInstance call, and the constructor runs the injection
 * that fills tjShakeProvider before any launch call can use it.
 */
package com.tj.tjbase.route.tjshake.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjshake.TJShakeProvider;

/**
 * 描述：摇一摇模块对外暴露接口实现类的Wrap
 */
public class TJShakeProviderImplWrap {

    @Autowired
    TJShakeProvider tjShakeProvider;

    private TJShakeProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    private static final class TJShakeProviderImplWrapHolder {
        private static final TJShakeProviderImplWrap instance = new TJShakeProviderImplWrap();
    }

    public static TJShakeProviderImplWrap getInstance() {
        return TJShakeProviderImplWrapHolder.instance;
    }

    /**
     * 摇一摇列表
     */
    public void launchShakeListActivity(Context context) {
        try {
            // If injection left the field null, the resulting NullPointerException is caught below
            // as well, so the caller gets no signal that nothing opened.
            tjShakeProvider.launchShakeListActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
