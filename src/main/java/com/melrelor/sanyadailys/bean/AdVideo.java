/*
 * Serializable data holder for one splash video ad, filled through setters and read through
 * getters, with no logic of its own. duration and videoDuration are kept as two separate values in
 * seconds.
 */
package com.melrelor.sanyadailys.bean;

import java.io.Serializable;

/**
 * 开屏视频广告：视频地址、封面、广告时长与视频时长（秒）、点击打开的内容或链接。
 */
public class AdVideo implements Serializable {
    private String videoUrl;
    private String videoPicUrl;
    private int duration;
    private int videoDuration;
    /**
     * content is a full Content object, so the item's fields travel with the ad when it is
     * serialized; linkUrl is the plain-link alternative.
     */
    private Content content;
    private String linkUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoPicUrl() {
        return videoPicUrl;
    }

    public void setVideoPicUrl(String videoPicUrl) {
        this.videoPicUrl = videoPicUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
