/*
 * Holds one media account row: id, name, avatar, intro and subscribe status. Subclasses reuse
 * these fields.
 */
package com.tj.tjmediasub.bean;

/**
 * 一个媒体号（频道）：更多媒体号、搜索和我的订阅列表的一行，subscribeStatus 1 为已订阅
 */
public class MediaSelfFreChannelBean {

    private int id;
    private String name;
    private String imgUrl;
    private String intro;
    private int subscribeStatus;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIntro() {
        return intro;
    }

    public int getSubscribeStatus() {
        return subscribeStatus;
    }

    /**
     * The only setter, so a list row can flip its subscribe state in place after a subscribe or
     * unsubscribe call.
     */
    public void setSubscribeStatus(int subscribeStatus) {
        this.subscribeStatus = subscribeStatus;
    }
}
