/*
 * One stream of a channel, filled by field name when ChannelInfoBean is parsed; the getter name
 * doubles the "is" of the isdefault field.
 */
package com.tj.tjvideo.bean;

/**
 * 频道的一路直播流，isdefault 为默认播放的那一路
 */
public class ChannelInfoStreamListBean {

    private String name;
    private String streamURL;
    private boolean isdefault;

    public String getName() {
        return name;
    }

    public String getStreamURL() {
        return streamURL;
    }

    public boolean isIsdefault() {
        return isdefault;
    }
}
