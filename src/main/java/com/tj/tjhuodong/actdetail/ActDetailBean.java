/*
 * Plain holder for one row of the entry-detail list. Each field is set through its setter and read
 * back unchanged; none of the accessors adds any logic.
 */
package com.tj.tjhuodong.actdetail;

/**
 * 报名详情列表一行的数据：图片 / 视频封面、视频地址、字段名与值
 */
public class ActDetailBean {
    /**
     * Holds the image address for an image row and the cover frame for a video row.
     */
    private String coverUrl;
    private String videoUrl;
    private String displayName;
    private String value;

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
