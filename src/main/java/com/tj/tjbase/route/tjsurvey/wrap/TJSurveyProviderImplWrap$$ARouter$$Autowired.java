package com.tj.tjbase.route.tjsurvey.wrap;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjsurvey.TJSurveyProvider;

/**
 * The injector arouter-compiler generates for TJSurveyProviderImplWrap's @Autowired field (by-type provider lookup),
 * written by hand because no annotation processor runs in this build. ARouter.inject(this) finds it by name.
 */
public class TJSurveyProviderImplWrap$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    TJSurveyProviderImplWrap substitute = (TJSurveyProviderImplWrap)target;
    substitute.tjSurveyProvider = ARouter.getInstance().navigation(TJSurveyProvider.class);
  }
}
