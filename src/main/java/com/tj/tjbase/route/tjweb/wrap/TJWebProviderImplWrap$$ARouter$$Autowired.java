package com.tj.tjbase.route.tjweb.wrap;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjweb.TJWebProvider;

/**
 * The injector arouter-compiler generates for TJWebProviderImplWrap's @Autowired field (by-type provider lookup),
 * written by hand because no annotation processor runs in this build. ARouter.inject(this) finds it by name.
 */
public class TJWebProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    TJWebProviderImplWrap substitute = (TJWebProviderImplWrap)target;
    substitute.tjWebProvider = ARouter.getInstance().navigation(TJWebProvider.class);
  }
}
