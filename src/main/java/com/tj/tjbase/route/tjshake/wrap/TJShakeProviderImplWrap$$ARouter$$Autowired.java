package com.tj.tjbase.route.tjshake.wrap;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjshake.TJShakeProvider;

/**
 * The injector arouter-compiler generates for TJShakeProviderImplWrap's @Autowired field (by-type provider lookup),
 * written by hand because no annotation processor runs in this build. ARouter.inject(this) finds it by name.
 */
public class TJShakeProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    TJShakeProviderImplWrap substitute = (TJShakeProviderImplWrap)target;
    substitute.tjShakeProvider = ARouter.getInstance().navigation(TJShakeProvider.class);
  }
}
