/*
 * Holds one message with its author, times, text, reply, pictures and optional video stream, all
 * read-only. MediaMyLamAdapter shows a list of these, NineGridLayout.setUrlList takes its picture
 * list, and OnClickMediaPlayListener receives the whole entry.
 */
package com.tj.tjmediasub.bean;

import java.util.List;

/**
 * 一条给媒体号的留言及媒体号的回复（留言版、我的留言）
 */
public class MediaMyLamEntitytem {

    /**
     * The adapter uses this ordinal as the item type. Normal is the only value, so every entry
     * uses one layout.
     */
    public enum ViewType {
        Normal
    }

    private int id;
    private String memberResourceUrl;
    private String memberNickname;
    private String createdTime;
    private String leaveWord;
    private int isOpen;
    private int status;
    private String lconResourceUrl;
    private String freChannelName;
    private String reply;
    private String modifiedTime;
    /**
     * NineGridLayout.setUrlList iterates this list directly, so callers need a non-null list
     * before passing it in.
     */
    private List<PictureListBean> pictureList;
    /**
     * Pairs with streamInfo, which is the payload when this flag is true.
     */
    private boolean isExistStream;
    private StreamInfoBean streamInfo;

    public int getId() {
        return id;
    }

    public String getMemberResourceUrl() {
        return memberResourceUrl;
    }

    public String getMemberNickname() {
        return memberNickname;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getLeaveWord() {
        return leaveWord;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public int getStatus() {
        return status;
    }

    public String getLconResourceUrl() {
        return lconResourceUrl;
    }

    public String getFreChannelName() {
        return freChannelName;
    }

    public String getReply() {
        return reply;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public List<PictureListBean> getPictureList() {
        return pictureList;
    }

    /**
     * The getter name repeats "Is" because the field itself is named isExistStream. A serializer
     * keyed on field names still maps it.
     */
    public boolean isIsExistStream() {
        return isExistStream;
    }

    public StreamInfoBean getStreamInfo() {
        return streamInfo;
    }

    public static class PictureListBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * Holds the video attached to a message: a play URL, a preview image and the pixel width and
     * height of the video.
     */
    public static class StreamInfoBean {
        private String streamPlayUrl;
        private String samplePicUrl;
        private int videoWidth;
        private int videoHeight;

        public String getStreamPlayUrl() {
            return streamPlayUrl;
        }

        public String getSamplePicUrl() {
            return samplePicUrl;
        }

        public int getVideoWidth() {
            return videoWidth;
        }

        public int getVideoHeight() {
            return videoHeight;
        }
    }
}
