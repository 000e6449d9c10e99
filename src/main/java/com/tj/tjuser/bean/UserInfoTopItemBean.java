/*
 * Mutable holder for the profile header, filled through its setters with the user, the point total
 * and whether today's check-in is done.
 */
package com.tj.tjuser.bean;

import com.tj.tjbase.bean.User;

/**
 * 我的页面头部：当前用户、积分、今日是否已签到
 */
public class UserInfoTopItemBean {
    private User user;
    private int totalScore;
    /**
     * Stays false, shown as not checked in, until setBookin is called.
     */
    private boolean isBookin;

    public void setUserInfo(User user) {
        this.user = user;
    }

    public User getUser() {
        return user;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public boolean isBookin() {
        return isBookin;
    }

    public void setBookin(boolean bookin) {
        isBookin = bookin;
    }
}
