/*
 * Gson fills one page of the entry list by field name. The object is read-only after parsing; the
 * entries arrive as ApplyFormListItem objects whose select flag starts false.
 */
package com.tj.tjhuodong.bean;

import java.util.List;

/**
 * 参赛列表一页：报名类型、报名总数、今天还能否投票、报名列表（Gson 按字段名解析）
 */
public class HuodongJoinListObj {
    private int applyFormType;
    private int count;
    private boolean isVote;
    private List<ApplyFormListItem> applyFormList;

    public int getApplyFormType() {
        return applyFormType;
    }

    public int getCount() {
        return count;
    }

    public boolean isVote() {
        return isVote;
    }

    public List<ApplyFormListItem> getApplyFormList() {
        return applyFormList;
    }
}
