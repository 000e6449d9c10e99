package com.tj.tjbase.route.tjad;

import com.tj.tjbase.route.tjad.wrap.ICallBack;
import com.tj.tjbase.route.IBaseProvider;

/**
 * 描述：广告模块对外暴露接口
 */
public interface TJAdProvider extends IBaseProvider {

    /**
     * 获取广告详情，结果交给callBack
     */
    void getAdInfo(int adId, ICallBack callBack);
}
