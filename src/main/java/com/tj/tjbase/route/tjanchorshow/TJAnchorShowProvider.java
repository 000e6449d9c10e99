package com.tj.tjbase.route.tjanchorshow;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 描述：主播秀(直播)模块对外暴露接口
 */
public interface TJAnchorShowProvider extends IBaseProvider {

    /**
     * 直播首页
     */
    void launchAnchorPullHomeActivity(Context context);

    /**
     * 直播详情
     */
    void launcAnchorPullDetailActivity(Context context, int id);

    /**
     * 我要直播(推流)首页
     */
    void launcAnchorShowPushHome(Context context);
}
