package com.tj.tjbase.route.tjintegralshop.wrap;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjintegralshop.TJIntegralShopProvider;

/**
 * The injector arouter-compiler generates for TJIntegralShopProviderImplWrap's @Autowired field (by-type provider lookup),
 * written by hand because no annotation processor runs in this build. ARouter.inject(this) finds it by name.
 */
public class TJIntegralShopProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    TJIntegralShopProviderImplWrap substitute = (TJIntegralShopProviderImplWrap)target;
    substitute.tjIntegralShopProvider = ARouter.getInstance().navigation(TJIntegralShopProvider.class);
  }
}
