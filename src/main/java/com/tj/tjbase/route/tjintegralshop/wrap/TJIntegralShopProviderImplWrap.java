/*
 * Singleton facade over the points-mall module's TJIntegralShopProvider: both methods forward the
 * Context to the implementation ARouter found by type and print, rather than throw, any Exception.
 */
package com.tj.tjbase.route.tjintegralshop.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjintegralshop.TJIntegralShopProvider;

/**
 * 描述：积分商城模块对外暴露接口实现类的Wrap
 */
public class TJIntegralShopProviderImplWrap {

    @Autowired
    TJIntegralShopProvider tjIntegralShopProvider;

    private TJIntegralShopProviderImplWrap() {
        // Executes once, when getInstance first triggers the holder's class initialization;
        // ARouter has to be initialized before that moment.
        ARouter.getInstance().inject(this);
    }

    private static final class TJIntegralShopProviderImplWrapHolder {
        private static final TJIntegralShopProviderImplWrap instance = new TJIntegralShopProviderImplWrap();
    }

    public static TJIntegralShopProviderImplWrap getInstance() {
        return TJIntegralShopProviderImplWrapHolder.instance;
    }

    /**
     * 积分商城首页
     */
    public void launchIntegralShopHome(Context context) {
        try {
            tjIntegralShopProvider.launchIntegralShopHome(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 我的订单
     */
    public void launchUserOrderActivity(Context context) {
        try {
            tjIntegralShopProvider.launchUserOrderActivity(context);
        } catch (Exception e) {
            // Only Exception subclasses are caught; an Error thrown by the provider still
            // propagates to the caller.
            e.printStackTrace();
        }
    }
}
