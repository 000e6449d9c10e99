/*
 * Serializable holder for one member column, whose identity is defined by columnId alone.
 */
package com.melrelor.sanyadailys.bean;

import java.io.Serializable;

/**
 * 会员订阅的栏目（首页标签）：封面图、链接、是否按日期筛选（timeControlShow 为 1）、是否固定（fixed 为 1，不能取消）。按 columnId 判断相等。
 */
public class ColumnBean implements Serializable {
    private int columnId;
    private String columnName;
    private String imageUrl;
    private String url;
    private int timeControlShow;
    private int fixed;

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getTimeControlShow() {
        return timeControlShow;
    }

    public void setTimeControlShow(int timeControlShow) {
        this.timeControlShow = timeControlShow;
    }

    public int getFixed() {
        return fixed;
    }

    /**
     * Two beans with the same columnId are equal even if their name, image or flags differ, so
     * List.contains, indexOf and remove match by id; e.g. columnId 12 named A equals columnId 12
     * named B.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof ColumnBean && ((ColumnBean) o).columnId == columnId;
    }

    /**
     * Returns columnId so that hash-based collections agree with equals.
     */
    @Override
    public int hashCode() {
        return columnId;
    }
}
