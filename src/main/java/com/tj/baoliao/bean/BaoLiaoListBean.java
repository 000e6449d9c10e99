/*
 * One post as returned by the server. Gson fills the fields by name from the response's data, and
 * both the list and the detail requests use it. It has no setters, so instances are read-only
 * after parsing. A missing key leaves a field at null, 0 or false.
 */
package com.tj.baoliao.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条爆料（列表与详情共用）
 */
public class BaoLiaoListBean {
    private int id;
    private String title;
    private String description;
    private String memberId;
    private String memberNickname;
    private String memberResourceUrl;
    private String publishTime;
    private String address;
    private int status;
    /**
     * Null when the key is absent; NineGridLayout.setUrlList then shows no pictures.
     */
    private List<PicBean> pictureUrlList;
    /**
     * Read through isIsExistStream, a getter name built from the field name.
     */
    private boolean isExistStream;
    private VideoBean streamInfo;
    private int commentCount;
    private int topCount;
    /**
     * May be null; the detail screen swaps in an empty list before building its adapter.
     */
    private ArrayList<CommentArrBean> commentArr;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberNickname() {
        return memberNickname;
    }

    public String getMemberResourceUrl() {
        return memberResourceUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getAddress() {
        return address;
    }

    public int getStatus() {
        return status;
    }

    public List<PicBean> getPictureUrlList() {
        return pictureUrlList;
    }

    public boolean isIsExistStream() {
        return isExistStream;
    }

    public VideoBean getStreamInfo() {
        return streamInfo;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getTopCount() {
        return topCount;
    }

    public ArrayList<CommentArrBean> getCommentArr() {
        return commentArr;
    }
}
