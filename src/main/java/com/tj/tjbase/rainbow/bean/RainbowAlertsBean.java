/*
 * Holds the data for a news-alerts card: a column id, a title, a cover image URL and a nested list
 * of further RainbowBean items. The constructor fixes the card's style to the NEWS_ALERTS type
 * string.
 */
package com.tj.tjbase.rainbow.bean;

import java.util.List;

/**
 * 快讯
 */
public class RainbowAlertsBean extends RainbowBean {

    //栏目id
    private int alertsId;
    //快讯标题
    private String alertsTitle;
    //快讯的封面图
    private String alertsImgUrl;

    /**
     * Child cards shown inside this card. The field is null until setAlertsList is called, and the
     * setter stores the caller's list reference itself.
     */
    private List<RainbowBean> alertsList;

    public RainbowAlertsBean(int cardPosition, int cardHeight, int cardWidth, int cardSpanSize) {
        super(cardPosition, cardHeight, cardWidth, cardSpanSize, RainbowItemType.NEWS_ALERTS.getType());
    }

    public int getAlertsId() {
        return alertsId;
    }

    public void setAlertsId(int alertsId) {
        this.alertsId = alertsId;
    }

    public String getAlertsTitle() {
        return alertsTitle;
    }

    public void setAlertsTitle(String alertsTitle) {
        this.alertsTitle = alertsTitle;
    }

    public String getAlertsImgUrl() {
        return alertsImgUrl;
    }

    public void setAlertsImgUrl(String alertsImgUrl) {
        this.alertsImgUrl = alertsImgUrl;
    }

    public List<RainbowBean> getAlertsList() {
        return alertsList;
    }

    public void setAlertsList(List<RainbowBean> alertsList) {
        this.alertsList = alertsList;
    }

}
