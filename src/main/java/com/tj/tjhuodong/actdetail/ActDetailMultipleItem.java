/*
 * Wraps one row of a BaseQuickAdapter multi-type list. getItemType returns the type given to the
 * constructor, and that type picks the row layout. A row built as a section header carries only a
 * name; the other rows carry an ActDetailBean.
 */
package com.tj.tjhuodong.actdetail;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 报名详情列表的一行：1 文字、2 图片、3 视频、4 分组标题
 */
public class ActDetailMultipleItem implements MultiItemEntity {
    private int type;
    private String sectionName;
    private ActDetailBean mActDetailBean;

    /**
     * The header constructor; getmActDetailBean returns null for rows built this way.
     */
    public ActDetailMultipleItem(int type, String sectionName) {
        this.type = type;
        this.sectionName = sectionName;
    }

    /**
     * The content constructor; getSectionName returns null for rows built this way.
     */
    public ActDetailMultipleItem(int type, ActDetailBean actDetailBean) {
        this.type = type;
        this.mActDetailBean = actDetailBean;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getSectionName() {
        return sectionName;
    }

    public ActDetailBean getmActDetailBean() {
        return mActDetailBean;
    }
}
