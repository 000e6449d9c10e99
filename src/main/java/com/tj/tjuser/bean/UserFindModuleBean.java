/*
 * Read-only menu entry holding a type code, a title, an image URL and a target URL.
 */
package com.tj.tjuser.bean;

/**
 * 我的页面配置的功能入口（系统配置 mineFindList 的一项）：type 0 积分商城，1 网页链接，2 爆料
 */
public class UserFindModuleBean {
    private int type;
    private String title;
    private String imgurl;
    private String url;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getUrl() {
        return url;
    }
}
