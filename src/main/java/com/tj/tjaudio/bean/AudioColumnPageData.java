/*
 * Holds one page of a column's audio plus the total count and share URL; AudioParse fills it by
 * field name, and it has only getters.
 */
package com.tj.tjaudio.bean;

import java.util.List;

/**
 * 音频栏目的一页音频、音频总数和栏目分享地址
 */
public class AudioColumnPageData {
    private List<RelatedAudioBean> list;
    private int total;
    private String shareURL;

    public int getTotal() {
        return total;
    }

    public String getShareURL() {
        return shareURL;
    }

    public List<RelatedAudioBean> getRelatedAudioBeanList() {
        return list;
    }
}
