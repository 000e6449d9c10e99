/*
 * Holds the id and name of one content column, read-only.
 */
package com.tj.tjmediasub.bean;

/**
 * 媒体号详情里的一个内容栏目
 */
public class MediaDetailColumnBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
