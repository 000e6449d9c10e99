/*
 * Extends the account row with the account's subscriber count.
 */
package com.tj.tjmediasub.bean;

/**
 * 媒体号详情：名称、头像、简介、订阅数和当前用户的订阅状态（1 已订阅）
 */
public class MediaSelfSubDetailBean extends MediaSelfFreChannelBean {

    private int subscribeCount;

    public int getSubscribeCount() {
        return subscribeCount;
    }
}
