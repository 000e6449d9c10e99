/*
 * Card model for the cover layout that includes a secondary column. It holds a cover URL, a column
 * id and a column link string, and the constructor fixes its style to SECONDARY_COLUMN_COVER.
 */
package com.tj.tjbase.rainbow.bean;

/**
 * 包含二级栏目、携带栏目封面图的布局
 * */

public class RainbowSecondaryCoverBean extends RainbowBean {

    private String columnCover ;
    /**
     * Stays 0 until setColumnId is called, since it is a plain int with no other initializer.
     */
    private int columnId;
    private String columnLink;

    public RainbowSecondaryCoverBean(int cardPosition, int cardHeight, int cardWidth, int cardSpanSize) {
        super(cardPosition, cardHeight, cardWidth, cardSpanSize, RainbowItemType.SECONDARY_COLUMN_COVER.getType());
    }

    public void setColumnCover(String columnCover) {
        this.columnCover = columnCover;
    }

    public String getColumnCover() {
        return columnCover;
    }

    public int getColumnId() {
        return columnId;
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public String getColumnLink() {
        return columnLink;
    }

    public void setColumnLink(String columnLink) {
        this.columnLink = columnLink;
    }
}
