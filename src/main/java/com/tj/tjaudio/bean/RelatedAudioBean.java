/*
 * One audio item of a column page inside AudioColumnPageData, read-only and filled by field name.
 * Its id, contentId and fromFlag share their names with BaseContent's fields, and its display
 * fields match those of AudioDetailRelatedBean.
 */
package com.tj.tjaudio.bean;

/**
 * 音频栏目里的一期音频
 */
public class RelatedAudioBean {
    private int id;
    private int contentId;
    private String title;
    private String imgUrl;
    private String duration;
    private int playCount;
    private int fromFlag;

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDuration() {
        return duration;
    }

    public int getPlayCount() {
        return playCount;
    }

    public int getFromFlag() {
        return fromFlag;
    }
}
