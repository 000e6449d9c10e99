package com.tj.tjbase.route.tjshake;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 描述：摇一摇模块对外暴露接口
 */
public interface TJShakeProvider extends IBaseProvider {

    /**
     * 摇一摇列表
     */
    void launchShakeListActivity(Context context);
}
