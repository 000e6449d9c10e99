package com.tj.tjbase.route.tjuser.wrap;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjuser.TJUserProvider;

/**
 * The injector arouter-compiler generates for TJUserProviderImplWrap's @Autowired field (by-type provider lookup),
 * written by hand because no annotation processor runs in this build. ARouter.inject(this) finds it by name.
 */
public class TJUserProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    TJUserProviderImplWrap substitute = (TJUserProviderImplWrap)target;
    substitute.userProvider = ARouter.getInstance().navigation(TJUserProvider.class);
  }
}
