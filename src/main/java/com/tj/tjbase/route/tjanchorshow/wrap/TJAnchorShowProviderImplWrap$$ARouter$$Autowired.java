package com.tj.tjbase.route.tjanchorshow.wrap;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjanchorshow.TJAnchorShowProvider;

/**
 * The injector arouter-compiler generates for TJAnchorShowProviderImplWrap's @Autowired field (by-type provider lookup),
 * written by hand because no annotation processor runs in this build. ARouter.inject(this) finds it by name.
 */
public class TJAnchorShowProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    TJAnchorShowProviderImplWrap substitute = (TJAnchorShowProviderImplWrap)target;
    substitute.tjAnchorShowProvider = ARouter.getInstance().navigation(TJAnchorShowProvider.class);
  }
}
