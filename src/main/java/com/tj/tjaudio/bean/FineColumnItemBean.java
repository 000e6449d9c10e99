/*
 * A featured-column entry from AudioParse.getEssenceChannel; FineColumnItemBinder shows its name
 * and cover and uses columnId to open the column.
 */
package com.tj.tjaudio.bean;

/**
 * 广播首页“精选栏目”里的一个栏目
 */
public class FineColumnItemBean {
    private int columnId;
    private String columnName;
    private String columnListPicUrl;

    public int getColumnId() {
        return columnId;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getColumnListPicUrl() {
        return columnListPicUrl;
    }
}
