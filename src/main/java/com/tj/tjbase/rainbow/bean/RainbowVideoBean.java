/*
 * Video card that adds the duration, the play URL and the video's width and height to the base
 * card.
 */
package com.tj.tjbase.rainbow.bean;

/**
 * 视频卡片：时长、播放地址（列表内直接播放）与视频宽高
 */
public class RainbowVideoBean extends RainbowBean {

    /**
     * Duration is a string kept as received.
     */
    private String duration;
    private String playUrl;
    /**
     * Both sizes stay 0 until setVideoSize is called, and with no separate setters, width and
     * height are always set as a pair.
     */
    private int videoWidth;
    private int videoHeight;

    public RainbowVideoBean(int cardPosition, int cardHeight, int cardWidth, int cardSpanSize, String type) {
        super(cardPosition, cardHeight, cardWidth, cardSpanSize, type);
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }
}
