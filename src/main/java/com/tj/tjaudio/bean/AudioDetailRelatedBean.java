/*
 * The row model that RelatedAudioBinder renders and passes to RelatedAudioListener on a click. It
 * has the same fields as RelatedAudioBean but adds setters, so a row can be filled one field at a
 * time in code.
 */
package com.tj.tjaudio.bean;

/**
 * 音频栏目列表里的一行
 */
public class AudioDetailRelatedBean {
    private int id;
    private int contentId;
    private String duration;
    private String imgUrl;
    private int playCount;
    private String title;
    /**
     * Kept next to id and contentId, matching the fromFlag field of BaseContent; nothing in this
     * class reads it.
     */
    private int fromFlag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getFromFlag() {
        return fromFlag;
    }

    public void setFromFlag(int fromFlag) {
        this.fromFlag = fromFlag;
    }
}
