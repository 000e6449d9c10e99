/*
 * Holds the view state for the follow page header, which MediaFollowTopBinder renders. The two
 * booleans control the login block and the "more" link, and mySubList feeds the horizontal account
 * row.
 */
package com.tj.tjmediasub.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注页表头：标题、媒体号横排、未登录时的登录提示或登录后的“更多”
 */
public class MediaTopFollowBean {

    private String title;
    private boolean showFollowLogin;
    private boolean showFollowMore;
    /**
     * Starts as an empty list so the binder's adapter gets a list even if the setter is never
     * called. Passing null to the setter removes that guarantee.
     */
    private List<MediaROrSubFreChannelBean.ListBean> mySubList = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowFollowLogin() {
        return showFollowLogin;
    }

    public void setShowFollowLogin(boolean showFollowLogin) {
        this.showFollowLogin = showFollowLogin;
    }

    public boolean isShowFollowMore() {
        return showFollowMore;
    }

    public void setShowFollowMore(boolean showFollowMore) {
        this.showFollowMore = showFollowMore;
    }

    public List<MediaROrSubFreChannelBean.ListBean> getMySubList() {
        return mySubList;
    }

    public void setMySubList(List<MediaROrSubFreChannelBean.ListBean> mySubList) {
        this.mySubList = mySubList;
    }
}
