/*
 * One channel as returned by VideoParse.getChannelInfo. It has getters only, so its values come
 * from JSON by field name.
 */
package com.tj.tjvideo.bean;

import java.util.List;

/**
 * 一个电视频道：名称和它的直播流（清晰度）
 */
public class ChannelInfoBean {

    private int id;
    private String name;
    private List<ChannelInfoStreamListBean> streamList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Each entry is one stream of this channel.
     */
    public List<ChannelInfoStreamListBean> getStreamList() {
        return streamList;
    }
}
