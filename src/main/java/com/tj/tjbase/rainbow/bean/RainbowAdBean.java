/*
 * Ad card that carries its ad entries as a nested list of RainbowBean; the list is null until
 * setAdList is called.
 */
package com.tj.tjbase.rainbow.bean;

import java.util.List;

/**
 * 广告卡片：一条或多条广告（多条时轮播）
 */
public class RainbowAdBean extends RainbowBean {

    private List<RainbowBean> adList;

    public RainbowAdBean(int cardPosition, int cardHeight, int cardWidth, int cardSpanSize, String type) {
        super(cardPosition, cardHeight, cardWidth, cardSpanSize, type);
    }

    public List<RainbowBean> getAdList() {
        return adList;
    }

    public void setAdList(List<RainbowBean> adList) {
        this.adList = adList;
    }
}
