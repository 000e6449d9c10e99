/*
 * One channel entry inside ListChannelBean, read by field name; it has getters only.
 */
package com.tj.tjvideo.bean;

/**
 * 频道列表里的一个频道：id、名称、封面
 */
public class ListChannelVideoListBean {

    private int id;
    private String name;
    private String imageUrl;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
