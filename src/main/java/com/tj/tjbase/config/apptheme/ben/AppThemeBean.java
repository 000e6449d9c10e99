/*
 * Mutable data holder for one app theme: a type code, a tab list, a theme name, three picture
 * slots (top, pull and logo), each kept as an int id plus a URL string, checked and unchecked text
 * colours as strings, and a gray flag. It has no logic of its own. Each getter returns the field
 * as it is, and each setter overwrites it without any checks. Unset ints read as 0, unset strings
 * and the list read as null, and the gray flag reads as false.
 */
package com.tj.tjbase.config.apptheme.ben;

import java.util.List;

public class AppThemeBean {

    private int type;
    /**
     * The setter stores the caller's list reference and the getter hands back that same reference,
     * so changes made to the list outside the bean show up here too.
     */
    private List<MainTabBean> appTabsArr;
    private String themeName;
    /**
     * The id and URL of each picture slot are independent fields; the bean does not require either
     * one, and it does not check that they agree.
     */
    private int topPictureId;
    private String topPictureUrl;

    private int pullPictureId;
    private String pullPictureUrl;

    /**
     * The colours are held as raw strings; nothing here parses or validates them, so a bad value
     * only fails wherever it is later converted.
     */
    private String checkTextColor;
    private String unsetCheckTextColor;

    private int logoPictureId ;
    private String logoPictureUrl;

    /**
     * Defaults to false, so a theme whose gray flag is never set is treated as not gray.
     */
    private boolean isGray=false;

    /**
     * The accessor pair is named isIsGray/setIsGray rather than isGray/setGray, and any code that
     * finds properties by accessor name sees it under those names.
     */
    public boolean isIsGray() {
        return isGray;
    }

    public void setIsGray(boolean gray) {
        isGray = gray;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public int getTopPictureId() {
        return topPictureId;
    }

    public void setTopPictureId(int topPictureId) {
        this.topPictureId = topPictureId;
    }

    public String getTopPictureUrl() {
        return topPictureUrl;
    }

    public void setTopPictureUrl(String topPictureUrl) {
        this.topPictureUrl = topPictureUrl;
    }

    public int getPullPictureId() {
        return pullPictureId;
    }

    public void setPullPictureId(int pullPictureId) {
        this.pullPictureId = pullPictureId;
    }

    public String getPullPictureUrl() {
        return pullPictureUrl;
    }

    public void setPullPictureUrl(String pullPictureUrl) {
        this.pullPictureUrl = pullPictureUrl;
    }

    public List<MainTabBean> getAppTabsArr() {
        return appTabsArr;
    }

    public void setAppTabsArr(List<MainTabBean> appTabsArr) {
        this.appTabsArr = appTabsArr;
    }

    public String getCheckTextColor() {
        return checkTextColor;
    }

    public void setCheckTextColor(String checkTextColor) {
        this.checkTextColor = checkTextColor;
    }

    public String getUnsetCheckTextColor() {
        return unsetCheckTextColor;
    }

    public void setUnsetCheckTextColor(String unsetCheckTextColor) {
        this.unsetCheckTextColor = unsetCheckTextColor;
    }

    public int getLogoPictureId() {
        return logoPictureId;
    }

    public void setLogoPictureId(int logoPictureId) {
        this.logoPictureId = logoPictureId;
    }

    public String getLogoPictureUrl() {
        return logoPictureUrl;
    }

    public void setLogoPictureUrl(String logoPictureUrl) {
        this.logoPictureUrl = logoPictureUrl;
    }
}
