/*
 * Card model for the rainbow feed. The layout numbers (position, height, width, span size) and the
 * style code are given to the constructor. Afterwards only the style has a setter, while content
 * fields are filled through setters. Subclasses add fields for ad, video, live, vote, recommend,
 * icon-link and media cards.
 */
package com.tj.tjbase.rainbow.bean;

import com.tj.tjbase.bean.BaseContent;

import java.util.List;

/**
 * 彩虹列表（信息流）中的一张卡片。itemType 为后台的卡片样式编码（见 RainbowItemType），
 * id / contentId / 内容类型 / 来源标记继承自 BaseContent，点击时据此打开内容。
 */
public class RainbowBean extends BaseContent {

    /**
     * The layout fields have no setters, so they stay as passed to the constructor;
     * RainbowContentTypeFactory.getRainbowBean passes 0 for all four.
     */
    private int cardPosition;
    private int cardHeight;
    private int cardWidth;
    private int cardSpanSize;
    /** 卡片样式编码，如 "1_5_3" */
    private String itemType;

    private String title;
    /**
     * Stored and returned as the same list reference, so changes a caller makes to it show up
     * here.
     */
    private List<String> imgList;
    private String time;
    private String source;
    /**
     * Counts are strings kept as received, so no number parsing or formatting happens in this
     * class.
     */
    private String commentNum;
    private String topCount;
    private String playCount;
    /** 1 为置顶 */
    private int stickStatus;
    private String linkUrl;
    private String shareUrl;
    /** 竖屏视频 */
    private boolean verticalVideo;

    /**
     * type becomes itemType; a null type is later treated as NEWS_150 by
     * RainbowContentTypeFactory.getViewHolder.
     */
    public RainbowBean(int cardPosition, int cardHeight, int cardWidth, int cardSpanSize, String type) {
        this.cardPosition = cardPosition;
        this.cardHeight = cardHeight;
        this.cardWidth = cardWidth;
        this.cardSpanSize = cardSpanSize;
        this.itemType = type;
    }

    public int getCardPosition() {
        return cardPosition;
    }

    public int getCardHeight() {
        return cardHeight;
    }

    public int getCardWidth() {
        return cardWidth;
    }

    public int getCardSpanSize() {
        return cardSpanSize;
    }

    public String getItemType() {
        return itemType;
    }

    /**
     * Lets a card's style change after construction, unlike the layout fields.
     */
    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getTopCount() {
        return topCount;
    }

    public void setTopCount(String topCount) {
        this.topCount = topCount;
    }

    public String getPlayCount() {
        return playCount;
    }

    public void setPlayCount(String playCount) {
        this.playCount = playCount;
    }

    public int getStickStatus() {
        return stickStatus;
    }

    public void setStickStatus(int stickStatus) {
        this.stickStatus = stickStatus;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public boolean isVerticalVideo() {
        return verticalVideo;
    }

    public void setVerticalVideo(boolean verticalVideo) {
        this.verticalVideo = verticalVideo;
    }
}
