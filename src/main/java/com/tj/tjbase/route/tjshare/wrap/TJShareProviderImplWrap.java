/*
 * Passes news-card share requests to the TJShareProvider that ARouter injects. The first
 * getInstance call initializes the holder, whose constructor runs the injection. Every later call
 * reuses that one instance and its provider field.
 */
package com.tj.tjbase.route.tjshare.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjshare.TJShareProvider;

/**
 * 描述：分享模块对外暴露接口实现类的Wrap
 */
public class TJShareProviderImplWrap {

    @Autowired
    TJShareProvider tjShareProvider;

    private TJShareProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    private static final class TJShareProviderImplWrapHolder {
        private static final TJShareProviderImplWrap instance = new TJShareProviderImplWrap();
    }

    public static TJShareProviderImplWrap getInstance() {
        return TJShareProviderImplWrapHolder.instance;
    }

    /**
     * 新闻卡片分享页面
     */
    public void launchNewsCardActivity(Context context, ShareCardBean shareCardBean) {
        try {
            // shareCardBean is handed on unchanged; a null provider or any exception it throws is
            // printed and swallowed here.
            tjShareProvider.launchNewsCardActivity(context, shareCardBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
