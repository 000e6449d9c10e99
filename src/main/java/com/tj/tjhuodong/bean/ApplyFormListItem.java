/*
 * Gson fills the server fields by name, and only getters exist for them. select is the one mutable
 * field; it is local multi-select state that does not come from the server.
 */
package com.tj.tjhuodong.bean;

import java.util.List;

/**
 * 参赛列表里的一个报名（Gson 按字段名解析）；select 为本地多选状态
 */
public class ApplyFormListItem {
    private int applyFormId;
    private String applyFormTitle;
    private String memberNickName;
    private String memberProfile;
    private int supportCount;
    private List<PicObj> pictures;
    private List<VidObj> video;
    /**
     * Starts false after parsing, because Gson leaves absent primitives at their default, and
     * changes only through setSelect.
     */
    private boolean select;

    public int getApplyFormId() {
        return applyFormId;
    }

    public String getApplyFormTitle() {
        return applyFormTitle;
    }

    public String getMemberNickName() {
        return memberNickName;
    }

    public String getMemberProfile() {
        return memberProfile;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public List<PicObj> getPictures() {
        return pictures;
    }

    public List<VidObj> getVideo() {
        return video;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
