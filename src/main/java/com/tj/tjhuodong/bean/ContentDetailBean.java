/*
 * Immutable detail of one submitted entry. It is built only from the values
 * HuodongJsonParser.getHuodongJoinlistItemDetail pulls out. It is Serializable, so it can travel
 * in an Intent or Bundle as long as the custom values are Serializable too.
 */
package com.tj.tjhuodong.bean;

import java.util.List;
import java.io.Serializable;

/**
 * 一个报名（参赛作品）的详情
 */
public class ContentDetailBean implements Serializable {
    private int id;
    private String title;
    private String memberNickName;
    private int topTimes;
    private List<CustomeItem> custom;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMemberNickName() {
        return memberNickName;
    }

    public int getTopTimes() {
        return topTimes;
    }

    public List<CustomeItem> getCustom() {
        return custom;
    }

    /**
     * custom keeps the parser's order of fields, so displaying the list in order follows the
     * server's order.
     */
    public ContentDetailBean(int id, String title, String memberNickName, int topTimes, List<CustomeItem> custom) {
        this.id = id;
        this.title = title;
        this.memberNickName = memberNickName;
        this.topTimes = topTimes;
        this.custom = custom;
    }
}
