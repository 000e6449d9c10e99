package com.tj.tjbase.pagingList;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

/**
 * 分页列表页面（PagingListRefreshListFragment / Actiity）实现的全部内容，PagingListWrap 把它分给
 * 视图与数据两侧。
 */
public interface PagingListInterface {

    int getItemViewType(int position);

    int getItemCount();

    void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> lists);

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type);

    ViewGroup getContainerView();

    int getItemSpanCount();

    int getItemSpanCountFormItemType(int itemType);

    boolean isCanRefresh();

    boolean isCanLoadMore();

    RecyclerView.Adapter getAdapter(PagingListViewInterface pagingListViewInterface);

    PagingRefreshHeader getPagingRefreshHeader();

    Map<String, String> getRequestBodyMap();

    String getRequestServerUrl();

    List getViewListData();

    /** 每次加载（成功或失败）结束后调用 */
    void notifyLoadListEnd();

    boolean isNeedPageParams();

    CommonResultBody<CommomResultList> getCommonResultBody(String responseString);

    int getFirstPageNo();
}
