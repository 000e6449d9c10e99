/*
 * Card model carrying one column cover image URL; the constructor passes the COLUMN_COVER type
 * string to RainbowBean, so callers give only position and size.
 */
package com.tj.tjbase.rainbow.bean;

/**
 * 携带栏目封面图的布局
 * */

public class RainbowColumnCoverBean extends RainbowBean {

    private String columnCover ;

    public RainbowColumnCoverBean(int cardPosition, int cardHeight, int cardWidth, int cardSpanSize) {
        super(cardPosition, cardHeight, cardWidth, cardSpanSize, RainbowItemType.COLUMN_COVER.getType());
    }

    public void setColumnCover(String columnCover) {
        this.columnCover = columnCover;
    }

    public String getColumnCover() {
        return columnCover;
    }
}
