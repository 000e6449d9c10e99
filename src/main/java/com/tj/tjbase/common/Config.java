package com.tj.tjbase.common;

import com.tj.tjbase.TJBase;

/**
 * 固定配置：协议页面地址，取自 TJBase 的请求地址。
 */
public class Config {
    /** 隐私政策 */
    public static final String URL_PRIVACY = TJBase.getInstance().getHost() + "page/privacy";
    /** 用户协议 */
    public static final String URL_USER_AGREEMENT = TJBase.getInstance().getHost() + "page/agreement";
}
