/*
 * Singleton facade over the news-tip module's TJBaoLiaoProvider, which ARouter resolves by type;
 * both launch methods forward the Context and print any Exception instead of throwing it.
 */
package com.tj.tjbase.route.tjbaoliao.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjbaoliao.TJBaoLiaoProvider;

/**
 * 描述：爆料模块对外暴露接口实现类的Wrap
 */
public class TJBaoLiaoProviderImplWrap {

    @Autowired
    TJBaoLiaoProvider tjBaoLiaoProvider;

    private TJBaoLiaoProviderImplWrap() {
        // Whatever the by-type lookup returns here is kept; a null field makes both methods fail
        // into their catch blocks.
        ARouter.getInstance().inject(this);
    }

    private static final class TJBaoLiaoProviderImplWrapHolder {
        /**
         * The JVM initializes this nested class only on first access and at most once, so
         * construction needs no explicit locking.
         */
        private static final TJBaoLiaoProviderImplWrap instance = new TJBaoLiaoProviderImplWrap();
    }

    public static TJBaoLiaoProviderImplWrap getInstance() {
        return TJBaoLiaoProviderImplWrapHolder.instance;
    }

    /**
     * 爆料首页
     */
    public void launchBaoLiaoMainActivity(Context context) {
        try {
            tjBaoLiaoProvider.launchBaoLiaoMainActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 我的爆料
     */
    public void launchMineBaoLiaoActivity(Context context) {
        try {
            tjBaoLiaoProvider.launchMineBaoLiaoActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
