package com.tj.tjbase.route.tjscan;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 描述：扫一扫模块对外暴露接口
 */
public interface TJScanProvider extends IBaseProvider {

    /**
     * 扫一扫
     */
    void launcScanHome(Context context);
}
