package com.tj.tjbase.route.tjshare;

import android.content.Context;

import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.IBaseProvider;

/**
 * 描述：分享模块对外暴露接口
 */
public interface TJShareProvider extends IBaseProvider {

    /**
     * 新闻卡片分享页面
     */
    void launchNewsCardActivity(Context context, ShareCardBean shareCardBean);
}
