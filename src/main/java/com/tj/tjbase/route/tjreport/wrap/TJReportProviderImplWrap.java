/*
 * Singleton facade over the report module's TJReportProvider, looked up by type through ARouter
 * when getInstance first builds the instance; the one method forwards and prints any Exception
 * rather than throwing.
 */
package com.tj.tjbase.route.tjreport.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjreport.TJReportProvider;

/**
 * 描述：举报模块对外暴露接口实现类的Wrap
 */
public class TJReportProviderImplWrap {

    @Autowired
    TJReportProvider tjReportProvider;

    private TJReportProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    private static final class TJReportProviderImplWrapHolder {
        private static final TJReportProviderImplWrap instance = new TJReportProviderImplWrap();
    }

    public static TJReportProviderImplWrap getInstance() {
        return TJReportProviderImplWrapHolder.instance;
    }

    /**
     * 举报一条内容
     */
    public void launchReportActivity(Context context, String title, int realId, int contentType) {
        try {
            // title, realId and contentType pass through unchanged, with no validation in this
            // class.
            tjReportProvider.launchReportActivity(context, title, realId, contentType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
