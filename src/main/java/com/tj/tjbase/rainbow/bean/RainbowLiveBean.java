/*
 * Live card with join count, state and start time, all kept as strings as received.
 */
package com.tj.tjbase.rainbow.bean;

/**
 * 直播卡片：参与人数、状态（1 即将开始 / 2 正在进行 / 3 已结束 / 4 回顾）、开始时间
 */
public class RainbowLiveBean extends RainbowBean {

    private String joinNum;
    /**
     * A String, so states compare as text, for example "2" rather than the int 2.
     */
    private String state;
    private String startTime;

    /**
     * The style is passed to RainbowBean unchanged.
     */
    public RainbowLiveBean(int cardPosition, int cardHeight, int cardWidth, int cardSpanSize, String type) {
        super(cardPosition, cardHeight, cardWidth, cardSpanSize, type);
    }

    public String getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(String joinNum) {
        this.joinNum = joinNum;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
