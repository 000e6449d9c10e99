/*
 * Exposes the video module through the TJVideoProvider interface, registered with ARouter under
 * the path in @Route. Both launch methods only start this module's activities.
 */
package com.tj.tjvideo;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.tjvideo.TJVideoProvider;

/**
 * 视频模块对外接口的实现：电视首页、全屏播放
 */
@Route(path = "/provider/tjvideo")
public class TJVideoProviderImpl implements TJVideoProvider {

    @Override
    public void launchTvVideoHomeActivity(Context context) {
        context.startActivity(new Intent(context, TvVideoHomeActivity.class));
    }

    @Override
    public void launchPlayGSYVideoActivity(Context context, String title, String playUrl, String coverUrl, int videoWidth, int videoHeight) {
        PlayGSYVideoActivity.launch(context, title, playUrl, coverUrl, videoWidth, videoHeight);
    }

    /**
     * Nothing is set up when the provider is initialized.
     */
    @Override
    public void init(Context context) {
    }
}
