/*
 * Serializable data holder for one splash image ad, with no logic of its own. durationMS is in
 * milliseconds while AdVideo keeps its times in seconds, so the two must be converted before they
 * are compared or scheduled together.
 */
package com.melrelor.sanyadailys.bean;

import java.io.Serializable;

/**
 * 开屏图片广告：图片、展示时长（毫秒）、点击打开的内容或链接。
 */
public class Image implements Serializable {
    private String imgUrl;
    private String linkUrl;
    private int durationMS;
    private Content content;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getDurationMS() {
        return durationMS;
    }

    public void setDurationMS(int durationMS) {
        this.durationMS = durationMS;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }
}
