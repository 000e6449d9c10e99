/*
 * One post channel. The parser sets name and id from the server, while check is local selection
 * state that PublishBaoLiaoActivity keeps to a single tag.
 */
package com.tj.baoliao.bean;

/**
 * 爆料分类（标签）
 */
public class TagsBean {
    private int id;
    private String name;
    private boolean check;

    public TagsBean(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
