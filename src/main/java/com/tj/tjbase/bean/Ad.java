/*
 * Serializable advertisement model with plain getters and setters; type selects link or rich text,
 * and id, title and imgUrl are carried alongside.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * 广告：Link 类型打开链接，RichText 类型显示富文本 adText。
 */
public class Ad implements Serializable {

    public enum Type {
        Link,
        RichText
    }

    private int id;
    /**
     * Link goes with link and RichText with adText; this class does not check that the matching
     * field is set.
     */
    private Type type;
    private String title;
    private String link;
    private String adText;
    private String imgUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
