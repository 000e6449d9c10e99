/*
 * Holds one media account category: an id, a name and a check flag that is the only mutable field.
 */
package com.tj.tjmediasub.bean;

/**
 * 媒体号分类（更多媒体号页面左侧），check 为当前选中的分类
 */
public class MediaSelfCategoryBean {

    private int id;
    private String name;
    private boolean check;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Lets the list move the selection locally without a reload.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
