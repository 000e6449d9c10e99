/*
 * Sends survey-list launches to the TJSurveyProvider that ARouter injects. The single instance is
 * created when getInstance first touches the holder class, and its constructor fills
 * tjSurveyProvider through injection.
 */
package com.tj.tjbase.route.tjsurvey.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjsurvey.TJSurveyProvider;

/**
 * 描述：问卷调查模块对外暴露接口实现类的Wrap
 */
public class TJSurveyProviderImplWrap {

    @Autowired
    TJSurveyProvider tjSurveyProvider;

    private TJSurveyProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    private static final class TJSurveyProviderImplWrapHolder {
        private static final TJSurveyProviderImplWrap instance = new TJSurveyProviderImplWrap();
    }

    public static TJSurveyProviderImplWrap getInstance() {
        return TJSurveyProviderImplWrapHolder.instance;
    }

    /**
     * 问卷列表
     */
    public void launchSurveyListActivity(Context context) {
        try {
            // A null provider raises a NullPointerException that the catch prints and drops, like
            // any other failure.
            tjSurveyProvider.launchSurveyListActivity(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
