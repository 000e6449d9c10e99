package com.tj.tjbase.route.tjscan.wrap;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjscan.TJScanProvider;

/**
 * The injector arouter-compiler generates for TJScanProviderImplWrap's @Autowired field (by-type provider lookup),
 * written by hand because no annotation processor runs in this build. ARouter.inject(this) finds it by name.
 */
public class TJScanProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    TJScanProviderImplWrap substitute = (TJScanProviderImplWrap)target;
    substitute.tjScanProvider = ARouter.getInstance().navigation(TJScanProvider.class);
  }
}
