package com.tj.tjbase.route.tjbaoliao;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 描述：爆料模块对外暴露接口
 */
public interface TJBaoLiaoProvider extends IBaseProvider {

    /**
     * 爆料首页
     */
    void launchBaoLiaoMainActivity(Context context);

    /**
     * 我的爆料
     */
    void launchMineBaoLiaoActivity(Context context);
}
