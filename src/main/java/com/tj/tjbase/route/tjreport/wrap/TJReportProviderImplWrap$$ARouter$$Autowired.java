package com.tj.tjbase.route.tjreport.wrap;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjreport.TJReportProvider;

/**
 * The injector arouter-compiler generates for TJReportProviderImplWrap's @Autowired field (by-type provider lookup),
 * written by hand because no annotation processor runs in this build. ARouter.inject(this) finds it by name.
 */
public class TJReportProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    TJReportProviderImplWrap substitute = (TJReportProviderImplWrap)target;
    substitute.tjReportProvider = ARouter.getInstance().navigation(TJReportProvider.class);
  }
}
