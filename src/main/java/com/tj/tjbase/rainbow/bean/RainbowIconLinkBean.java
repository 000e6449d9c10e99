/*
 * Icon-link card whose style is fixed to RainbowItemType.ICON_LINK by the constructor. It carries
 * a list of sub-column icons, each with an id, name and image URL.
 */
package com.tj.tjbase.rainbow.bean;

import java.util.List;

/**
 * 图标栏目：子栏目图标一行五个，点击打开该栏目
 */
public class RainbowIconLinkBean extends RainbowBean {

    private List<SecondaryIconBean> secondaryColumnList;

    public RainbowIconLinkBean(int cardPosition, int cardHeight, int cardWidth, int cardSpanSize) {
        // Takes no type parameter, unlike most card beans, so every instance starts with the
        // ICON_LINK style.
        super(cardPosition, cardHeight, cardWidth, cardSpanSize, RainbowItemType.ICON_LINK.getType());
    }

    public List<SecondaryIconBean> getSecondaryColumnList() {
        return secondaryColumnList;
    }

    public void setSecondaryColumnList(List<SecondaryIconBean> secondaryColumnList) {
        this.secondaryColumnList = secondaryColumnList;
    }

    /**
     * 一个子栏目图标
     */
    public static class SecondaryIconBean {
        /**
         * Id, name and image URL are set one by one with no checks, and a field never set stays 0
         * or null.
         */
        private int columnId;
        private String columnName;
        private String imageUrl;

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
    }
}
