// Stand-in for the maker's tjintegralshop module (积分商城, absent from the tree): its provider implementation,
// opening the one plain stand-in screen with what it was handed.
package com.tj.tjintegralshop;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.modulestandin.ModuleStandInActivity;
import com.tj.tjbase.route.tjintegralshop.TJIntegralShopProvider;

@Route(path = "/provider/tjintegralshop")
public class TJIntegralShopProviderImpl implements TJIntegralShopProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void launchIntegralShopHome(Context context) {
        ModuleStandInActivity.launch(context, "积分商城", new String[]{"积分商城首页"}, null, null, null);
    }

    @Override
    public void launchUserOrderActivity(Context context) {
        ModuleStandInActivity.launch(context, "我的订单", new String[]{"积分商城订单"}, null, null, null);
    }
}
