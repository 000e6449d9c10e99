/*
 * Gson fills one activity for both the list and the detail page. Only getters exist, so the values
 * are read-only after parsing.
 */
package com.tj.tjhuodong.bean;

/**
 * 一个活动（列表与详情）
 */
public class HuodongBean {
    private int id;
    private String title;
    private String imgUrl;
    private String content;
    private String startTime;
    private String endTime;
    private int joinCount;
    /**
     * These four fields are read only by the detail page, which forwards them as Intent extras to
     * the entry list; on the list page they are not used.
     */
    private int applyFormType;
    private boolean isMultiselect;
    private int multiselectNumber;
    private int voteTimes;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getContent() {
        return content;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public int getApplyFormType() {
        return applyFormType;
    }

    public boolean isMultiselect() {
        return isMultiselect;
    }

    public int getMultiselectNumber() {
        return multiselectNumber;
    }

    public int getVoteTimes() {
        return voteTimes;
    }
}
