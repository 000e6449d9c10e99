package com.tj.tjbase.route.tjad.wrap;

import com.tj.tjbase.bean.Ad;

/**
 * 描述：获取广告详情的回调
 */
public interface ICallBack {

    /**
     * @param json 服务器返回的原文
     * @param ad   解析出的广告，没有时为null
     */
    void onSuccess(String json, Ad ad);

    /**
     * 请求结束(成功或失败)后调用
     */
    void onFinish();
}
