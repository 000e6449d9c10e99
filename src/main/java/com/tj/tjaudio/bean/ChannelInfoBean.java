/*
 * A channel as returned by AudioParse.getChannelInfo. streamList can hold several streams, each
 * flagged as default or not. Gson fills the fields by name, so shareUlr is read from a response
 * key spelled the same way.
 */
package com.tj.tjaudio.bean;

import java.util.List;

/**
 * 一个广播频道：名称、分享地址和它的直播流
 */
public class ChannelInfoBean {
    private int id;
    private String name;
    private String shareUlr;
    private List<ChannelInfoStreamListBean> streamList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShareUlr() {
        return shareUlr;
    }

    public List<ChannelInfoStreamListBean> getStreamList() {
        return streamList;
    }
}
