/*
 * Serializable holder for one special topic and everything its page shows, with getters and
 * setters and no logic. The topic, its columns and each column's contents form one object graph,
 * so serializing a Special also serializes every Column and Content inside it.
 */
package com.melrelor.sanyadailys.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 专题：头图、标题、摘要、栏目（各带内容）、每栏显示条数与分享信息。
 */
public class Special implements Serializable {
    private int id;
    private String title;
    private String summary;
    private String imgUrl;
    private String publishTime;
    /**
     * pageSize is one value for the whole topic and is not stored per column.
     */
    private int pageSize;
    /**
     * Each Column carries its own contents list, so the topic's items are reached through its
     * columns rather than through a flat list.
     */
    private List<Column> columns;
    /**
     * The four share fields match those on Content, so a topic is shared with its own title,
     * subtitle, image and URL.
     */
    private String shareTitle;
    private String shareSubTitle;
    private String shareImg;
    private String shareUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<Column> getColumns() {
        return columns;
    }

    public void setColumns(List<Column> columns) {
        this.columns = columns;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public void setShareSubTitle(String shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
