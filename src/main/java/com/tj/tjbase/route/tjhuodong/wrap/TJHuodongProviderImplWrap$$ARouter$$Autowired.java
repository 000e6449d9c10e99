package com.tj.tjbase.route.tjhuodong.wrap;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjhuodong.TJHuodongProvider;

/**
 * The injector arouter-compiler generates for TJHuodongProviderImplWrap's @Autowired field (by-type provider lookup),
 * written by hand because no annotation processor runs in this build. ARouter.inject(this) finds it by name.
 */
public class TJHuodongProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    TJHuodongProviderImplWrap substitute = (TJHuodongProviderImplWrap)target;
    substitute.tjHuodongProvider = ARouter.getInstance().navigation(TJHuodongProvider.class);
  }
}
