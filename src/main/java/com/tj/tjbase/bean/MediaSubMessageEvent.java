/*
 * A value holder with no setters. The channel id and the subscription flag given to the
 * constructor are the only data this payload carries.
 */
package com.tj.tjbase.bean;

/**
 * 自媒体订阅变化事件。REFRESH_MEDIA_SUB_STATE 携带本对象；REFRESH_MEDIA_SUB_FOLLOW 携带字符串。
 */
public class MediaSubMessageEvent {
    public static final String REFRESH_MEDIA_SUB_STATE = "refresh_media_sub_state";
    public static final String REFRESH_MEDIA_SUB_FOLLOW = "refresh_media_sub_follow";

    private int subId;// 自媒体频道 id
    private int subState;// 订阅状态 1 已订阅 0 未订阅

    public MediaSubMessageEvent(int subId, int subState) {
        this.subId = subId;
        this.subState = subState;
    }

    public int getSubId() {
        return subId;
    }

    public int getSubState() {
        return subState;
    }
}
