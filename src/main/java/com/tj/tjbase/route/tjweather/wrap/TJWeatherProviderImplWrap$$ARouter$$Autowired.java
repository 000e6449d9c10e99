package com.tj.tjbase.route.tjweather.wrap;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjweather.TJWeatherProvider;

/**
 * The injector arouter-compiler generates for TJWeatherProviderImplWrap's @Autowired field (by-type provider lookup),
 * written by hand because no annotation processor runs in this build. ARouter.inject(this) finds it by name.
 */
public class TJWeatherProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    TJWeatherProviderImplWrap substitute = (TJWeatherProviderImplWrap)target;
    substitute.tjWeatherProvider = ARouter.getInstance().navigation(TJWeatherProvider.class);
  }
}
