/*
 * Plain data holder for one recommended media account, filled through setters with no checks.
 */
package com.tj.tjbase.rainbow.bean;

/**
 * 推荐的一个媒体号及当前用户是否已订阅（1 已订阅，0 未订阅）
 */
public class MediaBean {

    private int id;
    private String name;
    private String imgUrl;
    /**
     * Stored as an int, so readers test it against 1 rather than as a boolean.
     */
    private int isSubscribe;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }
}
