package com.tj.tjbase.route.tjaudio.wrap;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjaudio.TJAudioProvider;

/**
 * The injector arouter-compiler generates for TJAudioProviderImplWrap's @Autowired field (by-type provider lookup),
 * written by hand because no annotation processor runs in this build. ARouter.inject(this) finds it by name.
 */
public class TJAudioProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    TJAudioProviderImplWrap substitute = (TJAudioProviderImplWrap)target;
    substitute.tjAudioProvider = ARouter.getInstance().navigation(TJAudioProvider.class);
  }
}
