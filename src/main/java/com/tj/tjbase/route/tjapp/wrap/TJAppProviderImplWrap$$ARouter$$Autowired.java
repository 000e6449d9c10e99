package com.tj.tjbase.route.tjapp.wrap;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjapp.TJAppProvider;

/**
 * The injector arouter-compiler generates for TJAppProviderImplWrap's @Autowired field (by-type provider lookup),
 * written by hand because no annotation processor runs in this build. ARouter.inject(this) finds it by name.
 */
public class TJAppProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    TJAppProviderImplWrap substitute = (TJAppProviderImplWrap)target;
    substitute.appProvider = ARouter.getInstance().navigation(TJAppProvider.class);
  }
}
