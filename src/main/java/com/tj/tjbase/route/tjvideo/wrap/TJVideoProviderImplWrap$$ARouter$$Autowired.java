package com.tj.tjbase.route.tjvideo.wrap;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjvideo.TJVideoProvider;

/**
 * The injector arouter-compiler generates for TJVideoProviderImplWrap's @Autowired field (by-type provider lookup),
 * written by hand because no annotation processor runs in this build. ARouter.inject(this) finds it by name.
 */
public class TJVideoProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    TJVideoProviderImplWrap substitute = (TJVideoProviderImplWrap)target;
    substitute.tjVideoProvider = ARouter.getInstance().navigation(TJVideoProvider.class);
  }
}
