/*
 * Card model for a recent-live block: a column id, a live title, a cover image URL and a nested
 * list of RainbowBean items. The constructor fixes the style to the RECENT_LIVE type string.
 */
package com.tj.tjbase.rainbow.bean;

import java.util.List;

public class RainbowRecentLiveBean extends RainbowBean {
    //栏目id
    private int recentId;
    //直播标题
    private String recentTitle;
    //直播的封面图
    private String recentImgUrl;

    /**
     * Nested cards for this block. The field is null until setRecentList runs, and the setter
     * keeps the caller's list itself, so later changes to that list show here.
     */
    private List<RainbowBean> recentList;

    public RainbowRecentLiveBean(int cardPosition, int cardHeight, int cardWidth, int cardSpanSize) {
        super(cardPosition, cardHeight, cardWidth, cardSpanSize, RainbowItemType.RECENT_LIVE.getType());
    }

    public int getRecentId() {
        return recentId;
    }

    public void setRecentId(int recentId) {
        this.recentId = recentId;
    }

    public String getRecentTitle() {
        return recentTitle;
    }

    public void setRecentTitle(String recentTitle) {
        this.recentTitle = recentTitle;
    }

    public String getRecentImgUrl() {
        return recentImgUrl;
    }

    public void setRecentImgUrl(String recentImgUrl) {
        this.recentImgUrl = recentImgUrl;
    }

    public List<RainbowBean> getRecentList() {
        return recentList;
    }

    public void setRecentList(List<RainbowBean> recentList) {
        this.recentList = recentList;
    }
}
