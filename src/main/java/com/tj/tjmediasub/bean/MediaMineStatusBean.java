/*
 * Holds the current user's media account registration state as a status code with an optional
 * text, read-only.
 */
package com.tj.tjmediasub.bean;

/**
 * 我的媒体号状态：status 1 未注册，2 审核中，3 未通过（text 为原因），4 已通过
 */
public class MediaMineStatusBean {

    private int selfMediaId;
    private int status;
    private String text;

    public int getSelfMediaId() {
        return selfMediaId;
    }

    public int getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }
}
