/*
 * What PagingListViewWrap asks of the page: row types, count and binding for the adapter, the
 * container, layout settings, the header and the two load triggers.
 */
package com.tj.tjbase.pagingList;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 列表视图一侧（PagingListViewWrap）向页面索取的内容
 */
public interface PagingListViewInterface {

    /**
     * Also feeds the grid span lookup, which maps a position's type to its column count.
     */
    int getItemViewType(int position);

    int getItemCount();

    void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> lists);

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type);

    /**
     * Called on pull-down and when an empty or error view is tapped; loadMoreData is called on
     * pull-up.
     */
    void reloadData();

    void loadMoreData();

    /** 列表、加载中、空、错误视图放进的容器 */
    ViewGroup getContainerView();

    /** 网格列数，1 为线性列表 */
    int getItemSpanCount();

    /** 某种 itemType 在网格中占的列数 */
    int getItemSpanCountFormItemType(int itemType);

    boolean isCanRefresh();

    boolean isCanLoadMore();

    RecyclerView.Adapter getAdapter();

    /** 自定义下拉头，null 时用默认头 */
    PagingRefreshHeader getPagingRefreshHeader();
}
