/*
 * Read-only detail of one audio item, produced by AudioParse.getAudioContent. AudioBroadActivity
 * displays its text and image fields and hands playUrl and contentId to the player.
 */
package com.tj.tjaudio.bean;

/**
 * 一期音频的详情：播放地址等
 */
public class AudioContentBean {
    private int contentId;
    private String title;
    private String imgUrl;
    private String playUrl;
    private String duration;
    private int playCount;

    public int getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getDuration() {
        return duration;
    }

    public int getPlayCount() {
        return playCount;
    }
}
