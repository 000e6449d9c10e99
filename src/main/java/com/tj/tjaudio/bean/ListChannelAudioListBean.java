/*
 * A channel entry inside ListChannelBean that carries only a display name and an image URL.
 */
package com.tj.tjaudio.bean;

/**
 * 频道列表里的一个广播频道：id、名称、封面
 */
public class ListChannelAudioListBean {
    private String name;
    private String imageUrl;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
