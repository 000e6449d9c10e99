/*
 * One episode of a column, parsed as part of VideoColumnPageData; it has getters only.
 */
package com.tj.tjvideo.binders;

/**
 * 视频栏目里的一期视频
 */
public class RelatedVideoBean {

    private int id;
    private String title;
    private String imgUrl;
    private String playUrl;
    private String duration;
    private String publishTime;
    /**
     * videoWidth and videoHeight are the video's pixel size. They are passed to the full-screen
     * player, where they decide the player height.
     */
    private int videoWidth;
    private int videoHeight;

    public int getId() {
        return id;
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

    public String getPublishTime() {
        return publishTime;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }
}
