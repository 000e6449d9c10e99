/*
 * Read-only collected item: its own id, the id and type of the collected content, and the title,
 * image, source and publish time that UserCollectAdapter shows.
 */
package com.tj.tjuser.bean;

/**
 * 一条收藏：isSpecial 为来源标记（TypeFlag，1 为媒体号内容）
 */
public class UserCollectBean {
    private int id;
    private int contentId;
    private int contentType;
    private int isSpecial;
    private String title;
    private String imgUrl;
    private String source;
    /**
     * Kept as a string; the adapter cuts it to a date only when it is not null.
     */
    private String publishTime;

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public int getIsSpecial() {
        return isSpecial;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSource() {
        return source;
    }

    public String getPublishTime() {
        return publishTime;
    }
}
