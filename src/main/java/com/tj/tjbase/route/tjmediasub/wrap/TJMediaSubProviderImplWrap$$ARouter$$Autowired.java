package com.tj.tjbase.route.tjmediasub.wrap;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjmediasub.TJMediaSubProvider;

/**
 * The injector arouter-compiler generates for TJMediaSubProviderImplWrap's @Autowired field (by-type provider lookup),
 * written by hand because no annotation processor runs in this build. ARouter.inject(this) finds it by name.
 */
public class TJMediaSubProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    TJMediaSubProviderImplWrap substitute = (TJMediaSubProviderImplWrap)target;
    substitute.tjMediaSubProvider = ARouter.getInstance().navigation(TJMediaSubProvider.class);
  }
}
