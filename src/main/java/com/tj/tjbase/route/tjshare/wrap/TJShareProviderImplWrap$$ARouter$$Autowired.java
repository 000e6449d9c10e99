package com.tj.tjbase.route.tjshare.wrap;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjshare.TJShareProvider;

/**
 * The injector arouter-compiler generates for TJShareProviderImplWrap's @Autowired field (by-type provider lookup),
 * written by hand because no annotation processor runs in this build. ARouter.inject(this) finds it by name.
 */
public class TJShareProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    TJShareProviderImplWrap substitute = (TJShareProviderImplWrap)target;
    substitute.tjShareProvider = ARouter.getInstance().navigation(TJShareProvider.class);
  }
}
