/*
 * Holds one message tag: an id, a name and a mutable check flag.
 */
package com.tj.tjmediasub.bean;

/**
 * 留言版的留言标签（咨询、建议……），check 为当前选中的标签
 */
public class MediaTagsLabelBean {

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

    public void setCheck(boolean check) {
        this.check = check;
    }
}
