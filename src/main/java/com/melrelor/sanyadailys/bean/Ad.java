/*
 * Plain serializable holder for a detail-page ad, with no logic beyond getters and setters; being
 * Serializable lets it be written out together with any object that holds it.
 */
package com.melrelor.sanyadailys.bean;

import java.io.Serializable;

/**
 * 内容详情里的广告：有链接时打开链接，否则显示富文本 adText。
 */
public class Ad implements Serializable {
    private String title;
    private String link;
    private String adText;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAdText() {
        return adText;
    }

    public void setAdText(String adText) {
        this.adText = adText;
    }
}
