package com.tj.tjbase.route.tjreport;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 描述：举报模块对外暴露接口
 */
public interface TJReportProvider extends IBaseProvider {

    /**
     * 举报一条内容
     */
    void launchReportActivity(Context context, String title, int realId, int contentType);
}
