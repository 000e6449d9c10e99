package com.tj.tjbase.rainbow.bean;

/**
 * 视频卡片：时长与播放地址（列表内直接播放）
 */
public class RainbowVideoBean extends RainbowBean {

    private String duration;
    private String playUrl;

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
}
