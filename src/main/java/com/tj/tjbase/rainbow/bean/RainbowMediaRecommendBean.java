/*
 * Card whose style is fixed to MEDIA_RECOMMEND, carrying a list of recommended media accounts.
 */
package com.tj.tjbase.rainbow.bean;

import java.util.List;

/**
 * 综合栏目中的媒体号推荐，列表元素为 MediaBean
 */
public class RainbowMediaRecommendBean extends RainbowBean {

    /**
     * Raw List with no element type, so readers cast each element themselves.
     */
    private List mediaBeanList;

    public RainbowMediaRecommendBean(int cardPosition, int cardHeight, int cardWidth, int cardSpanSize) {
        super(cardPosition, cardHeight, cardWidth, cardSpanSize, RainbowItemType.MEDIA_RECOMMEND.getType());
    }

    public List getMediaBeanList() {
        return mediaBeanList;
    }

    public void setMediaBeanList(List mediaBeanList) {
        this.mediaBeanList = mediaBeanList;
    }
}
