/*
 * One bottom-navigation tab, combining local drawable ids, theme image URLs and the Fragment to
 * show. The constructor fills text and name with the same string, but the two can then be set
 * independently.
 */
package com.tj.tjbase.config.apptheme.ben;

import androidx.fragment.app.Fragment;

/**
 * 底部导航的一个标签：名称、对应页面、选中/未选中的本地图标与网络图片。
 * 主题配置（AppThemeBean.appTabsArr）里给出 text、checkedPicUrl、uncheckPicUrl。
 */
public class MainTabBean {
    private String text;// 主题配置的标签文字
    private String name;// 显示的标签名
    private String checkedPicUrl;
    private String uncheckPicUrl;
    /**
     * Drawable resource ids that stay 0 unless set.
     */
    private int selectIcon;
    private int unSelectIcon;
    /**
     * Gson skips transient fields, so the Fragment is never written to JSON, and a tab parsed from
     * JSON has a null fragment until setFragment is called.
     */
    private transient Fragment fragment;

    public MainTabBean() {
    }

    public MainTabBean(String name, Fragment fragment, int selectIcon, int unSelectIcon, String checkedPicUrl, String uncheckPicUrl) {
        this.text = name;
        this.name = name;
        this.fragment = fragment;
        this.selectIcon = selectIcon;
        this.unSelectIcon = unSelectIcon;
        this.checkedPicUrl = checkedPicUrl;
        this.uncheckPicUrl = uncheckPicUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCheckedPicUrl() {
        return checkedPicUrl;
    }

    public void setCheckedPicUrl(String checkedPicUrl) {
        this.checkedPicUrl = checkedPicUrl;
    }

    public String getUncheckPicUrl() {
        return uncheckPicUrl;
    }

    public void setUncheckPicUrl(String uncheckPicUrl) {
        this.uncheckPicUrl = uncheckPicUrl;
    }

    public int getSelectIcon() {
        return selectIcon;
    }

    public void setSelectIcon(int selectIcon) {
        this.selectIcon = selectIcon;
    }

    public int getUnSelectIcon() {
        return unSelectIcon;
    }

    public void setUnSelectIcon(int unSelectIcon) {
        this.unSelectIcon = unSelectIcon;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
