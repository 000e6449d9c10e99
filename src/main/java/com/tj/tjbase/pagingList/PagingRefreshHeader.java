/*
 * Holds a custom pull-down header and optional sizing. PagingListViewWrap applies each size only
 * when it is above 0, so fields that are never set keep the refresh layout's defaults.
 */
package com.tj.tjbase.pagingList;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * 页面自定义的下拉头及其尺寸参数，由 PagingListViewWrap 装到刷新布局上
 */
public class PagingRefreshHeader {

    private RefreshHeader refreshHeader;
    /** 头部高度（dp），0 表示用刷新布局的默认值 */
    private int headerHeight;
    /**
     * Both rates default to 0, which PagingListViewWrap treats as not set.
     */
    private float headerMaxDragRate;
    private float headerTriggerRate;

    /**
     * Sizes are set afterwards through the setters; a null header makes PagingListViewWrap ignore
     * the whole object.
     */
    public PagingRefreshHeader(RefreshHeader refreshHeader) {
        this.refreshHeader = refreshHeader;
    }

    public RefreshHeader getRefreshHeader() {
        return refreshHeader;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    public float getHeaderMaxDragRate() {
        return headerMaxDragRate;
    }

    public void setHeaderMaxDragRate(float headerMaxDragRate) {
        this.headerMaxDragRate = headerMaxDragRate;
    }

    public float getHeaderTriggerRate() {
        return headerTriggerRate;
    }

    public void setHeaderTriggerRate(float headerTriggerRate) {
        this.headerTriggerRate = headerTriggerRate;
    }
}
