package com.tj.tjbase.route.tjintegralshop;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 描述：积分商城模块对外暴露接口
 */
public interface TJIntegralShopProvider extends IBaseProvider {

    /**
     * 积分商城首页
     */
    void launchIntegralShopHome(Context context);

    /**
     * 我的订单
     */
    void launchUserOrderActivity(Context context);
}
