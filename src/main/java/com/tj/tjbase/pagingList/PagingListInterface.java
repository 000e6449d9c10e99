/*
 * Contract a paging list page implements, covering the view side (row types, binding, container,
 * spans, refresh switches, header, adapter) and the data side (request URL and body, parsed
 * result, list data, first page number). With the defaults, a page has one view type (0) and one
 * grid column. Refresh and load-more are both on, there is no custom header, page parameters are
 * sent, and page numbering starts at 0.
 */
package com.tj.tjbase.pagingList;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

/**
 * 分页列表页面（PagingListRefreshListFragment / Actiity）实现的全部内容，PagingListWrap 把它分给
 * 视图与数据两侧。两者共用的缺省行为写在这里。
 */
public interface PagingListInterface {

    default int getItemViewType(int position) {
        return 0;
    }

    int getItemCount();

    void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * Payloads are ignored by default, so a partial update rebinds the whole row through the
     * two-argument method.
     */
    default void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> lists) {
        onBindViewHolder(holder, position);
    }

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type);

    ViewGroup getContainerView();

    default int getItemSpanCount() {
        return 1;
    }

    default int getItemSpanCountFormItemType(int itemType) {
        return 1;
    }

    default boolean isCanRefresh() {
        return true;
    }

    default boolean isCanLoadMore() {
        return true;
    }

    RecyclerView.Adapter getAdapter(PagingListViewInterface pagingListViewInterface);

    /**
     * Returning null makes PagingListViewWrap fall back to its classic header.
     */
    default PagingRefreshHeader getPagingRefreshHeader() {
        return null;
    }

    Map<String, String> getRequestBodyMap();

    String getRequestServerUrl();

    List getViewListData();

    /** 每次加载（成功或失败）结束后调用 */
    default void notifyLoadListEnd() {
    }

    default boolean isNeedPageParams() {
        return true;
    }

    CommonResultBody<CommomResultList> getCommonResultBody(String responseString);

    default int getFirstPageNo() {
        return 0;
    }
}
