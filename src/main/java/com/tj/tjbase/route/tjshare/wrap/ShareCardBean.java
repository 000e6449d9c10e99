/*
 * Carries the five strings a news card share needs. They are set once through the constructor and
 * only read back through getters. Being Serializable, it can be put into an Intent or Bundle
 * extra.
 */
package com.tj.tjbase.route.tjshare.wrap;

import java.io.Serializable;

/**
 * 描述：新闻卡片分享的内容
 */
public class ShareCardBean implements Serializable {

    private String title;
    private String subTitle;
    private String time;
    private String imgUrl;
    private String shareUrl;

    /**
     * Each argument is stored as given, with no null or empty checks.
     */
    public ShareCardBean(String title, String subTitle, String time, String imgUrl, String shareUrl) {
        this.title = title;
        this.subTitle = subTitle;
        this.time = time;
        this.imgUrl = imgUrl;
        this.shareUrl = shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTime() {
        return time;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
