/*
 * Holds the data for one content item of a media account, read-only: ids, type, title, counts,
 * images and video info.
 */
package com.tj.tjmediasub.bean;

import java.util.List;

/**
 * 媒体号的一条内容（媒体号详情、我的稿件列表）
 */
public class MediaDetailContentBean {

    private int id;
    private int contentId;
    private int contentType;
    private String title;
    private String publishTime;
    private String source;
    private int commentCount;
    private int topCount;
    private int playCount;
    private String smallPicUrl;
    /**
     * The picture list may be null or empty when the item has only smallPicUrl or no image at all.
     */
    private List<PicListBean> picList;
    private String duration;
    /**
     * Reuses the PlayInfo type from MediaNewestListBean, so both content shapes carry the same
     * play URL and video width and height.
     */
    private MediaNewestListBean.PlayInfo playInfo;

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public String getTitle() {
        return title;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getSource() {
        return source;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getTopCount() {
        return topCount;
    }

    public int getPlayCount() {
        return playCount;
    }

    public String getSmallPicUrl() {
        return smallPicUrl;
    }

    public List<PicListBean> getPicList() {
        return picList;
    }

    public String getDuration() {
        return duration;
    }

    public MediaNewestListBean.PlayInfo getPlayInfo() {
        return playInfo;
    }

    /**
     * Wraps each picture as an object with a single url field.
     */
    public static class PicListBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
