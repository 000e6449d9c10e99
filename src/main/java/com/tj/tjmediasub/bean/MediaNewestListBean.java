/*
 * Holds one media account with its newest content items, read-only. MediaFollowNewsListBinder
 * renders it as a header plus content rows, and OnClickMediaNewsDetailListener receives it.
 */
package com.tj.tjmediasub.bean;

import java.util.List;

/**
 * 一个媒体号和它最新的几条内容（最新、推荐、我的关注列表的一行）
 */
public class MediaNewestListBean {

    /**
     * MediaFollowNewsListBinder passes this value to detailListener when the header is tapped.
     */
    private int freChannelId;
    private String freChannelName;
    private String imgUrl;
    /**
     * Not read directly by the binder. It is first converted with
     * MediaSubJsonParser.getNewsContentListBinder into RainbowBean rows.
     */
    private List<ContentList> contentList;

    public int getFreChannelId() {
        return freChannelId;
    }

    public String getFreChannelName() {
        return freChannelName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<ContentList> getContentList() {
        return contentList;
    }

    /**
     * Has the same shape as MediaDetailContentBean except for the extra editor field and the
     * missing counts. It uses the PicList and PlayInfo types declared below.
     */
    public static class ContentList {
        private int id;
        private int contentId;
        private int contentType;
        private String title;
        private String publishTime;
        private String editor;
        private String source;
        private String smallPicUrl;
        private List<PicList> picList;
        private String duration;
        private PlayInfo playInfo;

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

        public String getEditor() {
            return editor;
        }

        public String getSource() {
            return source;
        }

        public String getSmallPicUrl() {
            return smallPicUrl;
        }

        public List<PicList> getPicList() {
            return picList;
        }

        public String getDuration() {
            return duration;
        }

        public PlayInfo getPlayInfo() {
            return playInfo;
        }
    }

    /**
     * Wraps each picture as an object holding just its url.
     */
    public static class PicList {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * Shared with MediaDetailContentBean. Changing its fields affects both beans.
     */
    public static class PlayInfo {
        private String playUrl;
        private int videoWidth;
        private int videoHeight;

        public String getPlayUrl() {
            return playUrl;
        }

        public int getVideoWidth() {
            return videoWidth;
        }

        public int getVideoHeight() {
            return videoHeight;
        }
    }
}
