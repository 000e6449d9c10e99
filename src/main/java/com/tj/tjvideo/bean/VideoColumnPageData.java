/*
 * Parsed by VideoParse.getVideoColumnPageData. The field keeps the JSON name list, while the
 * getter exposes it as related video beans.
 */
package com.tj.tjvideo.bean;

import com.tj.tjvideo.binders.RelatedVideoBean;

import java.util.List;

/**
 * 视频栏目的一页视频、视频总数和栏目分享地址
 */
public class VideoColumnPageData {

    private List<RelatedVideoBean> list;
    private int total;
    private String shareURL;

    public List<RelatedVideoBean> getRelatedVideoBeans() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public String getShareURL() {
        return shareURL;
    }
}
