package com.tj.tjbase.route.tjvideo;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 描述：视频模块对外暴露接口
 */
public interface TJVideoProvider extends IBaseProvider {

    /**
     * 电视/视频首页
     */
    void launchTvVideoHomeActivity(Context context);

    /**
     * 全屏播放一个视频
     */
    void launchPlayGSYVideoActivity(Context context, String title, String playUrl, String coverUrl, int videoWidth, int videoHeight);
}
