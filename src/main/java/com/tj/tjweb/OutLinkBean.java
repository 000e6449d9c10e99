/*
 * Carries one outer-link content item: its id, content type, title, share address and link
 * address. WebLinkActivity puts the title in the toolbar and loads linkUrl, and treats an empty
 * linkUrl as no data.
 */
package com.tj.tjweb;

/**
 * 外链内容：getOuterLinkById 的结果
 */
public class OutLinkBean {
    private int id;
    private int contentType;
    private String title;
    private String shareUrl;
    private String linkUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
