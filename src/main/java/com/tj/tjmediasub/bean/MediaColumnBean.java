/*
 * Holds the data for one tab on the media home page: an int id and a display name, both set
 * through setters.
 */
package com.tj.tjmediasub.bean;

/**
 * 媒体号首页的一个标签页：id 决定页面（见 MediaHomePagerAdapter），name 为标签标题
 */
public class MediaColumnBean {

    private int id;
    private String name;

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
}
