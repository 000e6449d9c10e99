package com.tj.tjbase.route.tjsurvey;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 描述：问卷调查模块对外暴露接口
 */
public interface TJSurveyProvider extends IBaseProvider {

    /**
     * 问卷列表
     */
    void launchSurveyListActivity(Context context);
}
