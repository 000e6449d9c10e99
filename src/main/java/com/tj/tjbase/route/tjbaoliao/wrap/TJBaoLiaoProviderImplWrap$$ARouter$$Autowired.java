package com.tj.tjbase.route.tjbaoliao.wrap;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjbaoliao.TJBaoLiaoProvider;

/**
 * The injector arouter-compiler generates for TJBaoLiaoProviderImplWrap's @Autowired field (by-type provider lookup),
 * written by hand because no annotation processor runs in this build. ARouter.inject(this) finds it by name.
 */
public class TJBaoLiaoProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    TJBaoLiaoProviderImplWrap substitute = (TJBaoLiaoProviderImplWrap)target;
    substitute.tjBaoLiaoProvider = ARouter.getInstance().navigation(TJBaoLiaoProvider.class);
  }
}
