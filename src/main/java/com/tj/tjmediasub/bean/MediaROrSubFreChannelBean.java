/*
 * Holds a list of media accounts together with an int type that tells which kind of list it is.
 */
package com.tj.tjmediasub.bean;

import java.util.List;

/**
 * 关注页表头：type 1 为推荐的媒体号，2 为我订阅的媒体号；list 为这些媒体号
 */
public class MediaROrSubFreChannelBean {

    private int type;
    private List<ListBean> list;

    public int getType() {
        return type;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * MediaFollowChannelAdapter draws each entry with imgUrl and name, and its id is passed on as
     * the account id when tapped.
     */
    public static class ListBean {
        private int id;
        private String name;
        private String imgUrl;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
