/*
 * Holds one item of content, either as a list entry or as a full detail, on top of BaseContent,
 * which provides the id, content id, content type and fromFlag. Detail-only data such as comments,
 * related items, the ad and the media account are filled through setters. The comment and related
 * lists have no getters and are searched only through getCommentById and getRelatedContentById.
 * toTop turns the item into a Top object, and the nested SelfMediaFre carries the account's
 * subscription state.
 */
package com.melrelor.sanyadailys.bean;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.Top;

import java.io.Serializable;
import java.util.List;

/**
 * 一条内容（新闻、视频、图集……）。id 为真实 id（realId），contentId 为内容 id，类型与来源见 BaseContent。
 * 详情接口另外带正文、分享、评论、相关内容、广告、自媒体号，rootJson 为详情 data 原文，交给网页模板。
 */
public class Content extends BaseContent {
    private String title;
    private String text;
    private String imgUrl;
    private String source;
    private String publishTime;
    private String shareUrl;
    private String shareTitle;
    private String shareSubTitle;
    private String shareImg;
    private int topCount;
    private int commentCount;
    private boolean allowComment;
    private boolean collect;
    private Ad ad;
    private List<Comment> commentList;
    private List<Content> relatedList;
    private SelfMediaFre selfMediaFre;
    private String rootJson;

    /**
     * getRealId is only another name for getId, so the real id and the BaseContent id are the same
     * value.
     */
    public int getRealId() {
        return getId();
    }

    /**
     * setType stores into BaseContent's content type; there is no separate type field, so
     * getContentType reads back what this sets.
     */
    public void setType(int type) {
        setContentType(type);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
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

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isAllowComment() {
        return allowComment;
    }

    public void setAllowComment(boolean allowComment) {
        this.allowComment = allowComment;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public Ad getAd() {
        return ad;
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }

    public void setCommentList(List<Comment> commentList) {
        this.commentList = commentList;
    }

    public void setRelatedList(List<Content> relatedList) {
        this.relatedList = relatedList;
    }

    public SelfMediaFre getSelfMediaFre() {
        return selfMediaFre;
    }

    public void setSelfMediaFre(SelfMediaFre selfMediaFre) {
        this.selfMediaFre = selfMediaFre;
    }

    public String getRootJson() {
        return rootJson;
    }

    public void setRootJson(String rootJson) {
        this.rootJson = rootJson;
    }

    /** 详情里 id 相同的评论，没有时为 null */
    public Comment getCommentById(String commentId) {
        // Returns null when either the list or the id is null; equals is called on commentId, so a
        // comment with a null id is skipped rather than failing.
        if (commentList == null || commentId == null) return null;
        // A linear scan that returns the first match, so when ids repeat, a later comment is never
        // returned.
        for (Comment comment : commentList) {
            if (commentId.equals(comment.getId())) return comment;
        }
        return null;
    }

    /** 详情里 id 相同的相关内容，没有时为 null */
    public Content getRelatedContentById(Integer relatedId) {
        // relatedId is unboxed for the comparison with getId, so a related item with id 57 matches
        // Integer 57; the first match wins.
        if (relatedList == null || relatedId == null) return null;
        for (Content related : relatedList) {
            if (related.getId() == relatedId) return related;
        }
        return null;
    }

    /** 内容点赞数据 */
    public Top toTop() {
        // The id is passed as text, e.g. id 57 becomes "57", together with the content type and
        // the current like count.
        return new Top(getContentType(), "" + getId(), topCount, Top.NORMAL);
    }

    /**
     * 内容所属的自媒体号及当前用户的订阅状态
     */
    public static class SelfMediaFre implements Serializable {
        private int selfMediaFreChannelId;
        private boolean subscribeStatus;

        public int getSelfMediaFreChannelId() {
            return selfMediaFreChannelId;
        }

        public void setSelfMediaFreChannelId(int selfMediaFreChannelId) {
            this.selfMediaFreChannelId = selfMediaFreChannelId;
        }

        public boolean isSubscribeStatus() {
            return subscribeStatus;
        }

        public void setSubscribeStatus(boolean subscribeStatus) {
            this.subscribeStatus = subscribeStatus;
        }
    }
}
