package com.tj.tjbase.route.tjvote.wrap;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjvote.TJVoteProvider;

/**
 * The injector arouter-compiler generates for TJVoteProviderImplWrap's @Autowired field (by-type provider lookup),
 * written by hand because no annotation processor runs in this build. ARouter.inject(this) finds it by name.
 */
public class TJVoteProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    TJVoteProviderImplWrap substitute = (TJVoteProviderImplWrap)target;
    substitute.tjVoteProvider = ARouter.getInstance().navigation(TJVoteProvider.class);
  }
}
