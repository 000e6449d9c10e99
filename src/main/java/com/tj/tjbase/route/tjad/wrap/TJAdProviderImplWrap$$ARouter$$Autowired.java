package com.tj.tjbase.route.tjad.wrap;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjad.TJAdProvider;

/**
 * The injector arouter-compiler generates for TJAdProviderImplWrap's @Autowired field (by-type provider lookup),
 * written by hand because no annotation processor runs in this build. ARouter.inject(this) finds it by name.
 */
public class TJAdProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    TJAdProviderImplWrap substitute = (TJAdProviderImplWrap)target;
    substitute.tjAdProvider = ARouter.getInstance().navigation(TJAdProvider.class);
  }
}
