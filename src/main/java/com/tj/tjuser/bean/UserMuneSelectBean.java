/*
 * Data holder for one menu entry, carrying a title, a type code, an icon given as a local resource
 * id or an image URL, a link URL, two further viewTop fields, and an optional child list of
 * entries of the same type, so one bean can stand for a whole grid.
 */
package com.tj.tjuser.bean;

import java.util.List;

public class UserMuneSelectBean {
    private String title;
    /**
     * -1 means no local icon; UserMuneSimSelectAdapter uses the id only when it is positive and
     * otherwise falls back to imageResUrl.
     */
    private int resIdByMipmap = -1;
    private int viewTopNum;
    private int resIdByMipmapviewTop = -1;
    private String linkUrl;
    private String imageResUrl;
    private int mType;
    /**
     * Child entries, which UserMinMuneGridBinder shows as a nested grid; null unless set.
     */
    private List<UserMuneSelectBean> muneSelectBeanList;

    public UserMuneSelectBean() {
    }

    /**
     * Delegates with an icon id of -1, so the URL assigned afterwards is the icon source.
     */
    public UserMuneSelectBean(String name, int type, String icUrl) {
        this(name, type, -1);
        imageResUrl = icUrl;
    }

    public UserMuneSelectBean(String name, int type, int icon) {
        this.title = name;
        this.mType = type;
        this.resIdByMipmap = icon;
    }

    public List<UserMuneSelectBean> getMuneSelectBeanList() {
        return muneSelectBeanList;
    }

    public void setMuneSelectBeanList(List<UserMuneSelectBean> muneSelectBeanList) {
        this.muneSelectBeanList = muneSelectBeanList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getResIdByMipmap() {
        return resIdByMipmap;
    }

    public void setResIdByMipmap(int resIdByMipmap) {
        this.resIdByMipmap = resIdByMipmap;
    }

    public String getImageResUrl() {
        return imageResUrl;
    }

    public void setImageResUrl(String imageResUrl) {
        this.imageResUrl = imageResUrl;
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public int getViewTopNum() {
        return viewTopNum;
    }

    public void setViewTopNum(int viewTopNum) {
        this.viewTopNum = viewTopNum;
    }

    public int getResIdByMipmapviewTop() {
        return resIdByMipmapviewTop;
    }

    public void setResIdByMipmapviewTop(int resIdByMipmapviewTop) {
        this.resIdByMipmapviewTop = resIdByMipmapviewTop;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
