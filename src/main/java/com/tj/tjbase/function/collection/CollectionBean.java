/*
 * Carries the ids that identify collected content, plus a mutable flag saying whether it is
 * currently collected. Title, image URL, source and publish time can be set afterwards.
 * CollectionHandler reads the flag to pick the add or delete request, sends the display fields
 * only when adding, and flips the flag on success.
 */
package com.tj.tjbase.function.collection;

/**
 * 收藏的内容及当前是否已收藏
 */
public class CollectionBean {

    private int id;
    private int contentId;
    private int contentType;
    private int fromFlag;
    /**
     * The only field CollectionHandler changes. CollectionLayout reads it to decide its label.
     */
    private boolean isCollect;
    /**
     * These four fields are sent only with the add request. They are optional when the bean is
     * only used for removal.
     */
    private String title;
    private String imageUrl;
    private String source;
    private String publishTime;

    public CollectionBean(int id, int contentId, int contentType, int fromFlag, boolean isCollect) {
        this.id = id;
        this.contentId = contentId;
        this.contentType = contentType;
        this.fromFlag = fromFlag;
        this.isCollect = isCollect;
    }

    public int getId() { return id; }

    public int getContentId() { return contentId; }

    public int getContentType() { return contentType; }

    public int getFromFlag() { return fromFlag; }

    public boolean isCollect() { return isCollect; }

    /**
     * Called by CollectionHandler only after the server reports success, so the flag tracks the
     * server's state.
     */
    public void setCollect(boolean collect) { isCollect = collect; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getImageUrl() { return imageUrl; }

    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

    public String getSource() { return source; }

    public void setSource(String source) { this.source = source; }

    public String getPublishTime() { return publishTime; }

    public void setPublishTime(String publishTime) { this.publishTime = publishTime; }
}
