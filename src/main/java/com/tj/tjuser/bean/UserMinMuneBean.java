/*
 * Plain data holder for one entry of the mine menu: title, type code, divider style, a visibility
 * flag, a right-hand message, an icon given as a resource id or a URL, and an unread flag.
 */
package com.tj.tjuser.bean;

public class UserMinMuneBean {
    /**
     * Divider style codes stored in mShowLineStyle; lineH is the value isHLine tests for.
     */
    public static final int linel = 0;
    public static final int lineH = 1;
    private String title;
    private int mType;
    private int mShowLineStyle;
    private boolean isShowView = false;
    private String infoRightMessage;
    /**
     * Starts at -1 and changes only through the setter, since neither constructor takes an icon.
     */
    private int resIdByMipmap = -1;
    private String imageResUrl;
    private boolean isShowUnRead = false;
    public UserMinMuneBean() {
    }

    /**
     * Leaves the icon, the URL, the right-hand message and the unread flag at their defaults.
     */
    public UserMinMuneBean(String title, int mType, int showLineStyle, boolean isShowView) {
        this.title = title;
        this.mType = mType;
        this.mShowLineStyle = showLineStyle;
        this.isShowView = isShowView;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public int getmShowLineStyle() {
        return mShowLineStyle;
    }

    public void setmShowLineStyle(int mShowLineStyle) {
        this.mShowLineStyle = mShowLineStyle;
    }

    public boolean isShowView() {
        return isShowView;
    }

    public void setShowView(boolean showView) {
        isShowView = showView;
    }

    public String getInfoRightMessage() {
        return infoRightMessage;
    }

    public void setInfoRightMessage(String infoRightMessage) {
        this.infoRightMessage = infoRightMessage;
    }

    /**
     * True only for style lineH (1); linel or any other value gives false.
     */
    public boolean isHLine() {
        if (getmShowLineStyle() == lineH) return true;
        return false;
    }

    public boolean isShowUnRead() {
        return isShowUnRead;
    }

    public void setShowUnRead(boolean showUnRead) {
        isShowUnRead = showUnRead;
    }

    /**
     * Static accessors that return the same constants as the public fields.
     */
    public static int getLineH() {
        return lineH;
    }

    public static int getLinel() {
        return linel;
    }

}
