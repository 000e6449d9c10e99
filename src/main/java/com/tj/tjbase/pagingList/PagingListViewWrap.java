/*
 * Builds the views of a paging list and switches them inside the page's container. The list, a
 * SmartRefreshLayout around a RecyclerView, is inflated lazily on first use, and its header,
 * footer, pull listeners and layout manager are set from the PagingListViewInterface. Each of the
 * loading, empty, network-error and server-error views is inflated once and cached, and
 * showInContainer swaps the current one in. Pull-down, pull-up and taps on state views call back
 * into the interface. updateListHeadOrFootView and the empty and error updates end the pull
 * animations.
 */
package com.tj.tjbase.pagingList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.R;

/**
 * 分页列表的视图：在页面的容器里轮流放入 列表 / 加载中 / 空 / 网络错误 / 服务器错误 视图。
 * 空和错误视图点一下即重新加载。
 */
public class PagingListViewWrap {

    private Context mContext;
    private PagingListViewInterface viewInterface;

    /**
     * Root of the inflated list layout; null means the list has not been built yet.
     */
    private View detailView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;

    private View loadingView;
    private View emptyView;
    private View errorView;
    private View serverErrorView;

    public PagingListViewWrap(Context context, PagingListViewInterface viewInterface) {
        this.mContext = context;
        this.viewInterface = viewInterface;
    }

    private void initListView() {
        // Inflated with no parent, so showInContainer supplies the match-parent size when adding
        // it.
        detailView = LayoutInflater.from(mContext).inflate(R.layout.tjbase_paginglist_layout_refresh_list, null);
        refreshLayout = detailView.findViewById(R.id.smart_refresh_layout);
        recyclerView = detailView.findViewById(R.id.recyclerview);

        PagingRefreshHeader header = viewInterface.getPagingRefreshHeader();
        // A header object without a RefreshHeader falls back to the classic header, the same as a
        // null one.
        if (header != null && header.getRefreshHeader() != null) {
            refreshLayout.setRefreshHeader(header.getRefreshHeader());
            // Only positive values are applied, so a size left at 0 keeps the refresh layout's own
            // default.
            if (header.getHeaderHeight() > 0) refreshLayout.setHeaderHeight(header.getHeaderHeight());
            if (header.getHeaderMaxDragRate() > 0) refreshLayout.setHeaderMaxDragRate(header.getHeaderMaxDragRate());
            if (header.getHeaderTriggerRate() > 0) refreshLayout.setHeaderTriggerRate(header.getHeaderTriggerRate());
        } else {
            refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        }
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Refresh and load-more flags are read once here, so later changes to isCanRefresh or
        // isCanLoadMore do not reach a list that is already built.
        refreshLayout.setEnableRefresh(viewInterface.isCanRefresh());
        refreshLayout.setEnableLoadMore(viewInterface.isCanLoadMore());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                viewInterface.reloadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                viewInterface.loadMoreData();
            }
        });

        int spanCount = viewInterface.getItemSpanCount();
        // Example: with spanCount 2 the list is a two-column grid, where a type whose span count
        // is 2 fills a whole row and a type with span count 1 takes half.
        if (spanCount > 1) {
            GridLayoutManager manager = new GridLayoutManager(mContext, spanCount);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return viewInterface.getItemSpanCountFormItemType(viewInterface.getItemViewType(position));
                }
            });
            recyclerView.setLayoutManager(manager);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        }
        // The adapter comes from getAdapter, so later notifications reach this same instance.
        recyclerView.setAdapter(getAdapter());
    }

    public RecyclerView getRecyclerView() {
        // Builds the list on first use; updatelistView relies on this to get refreshLayout and
        // recyclerView set.
        if (detailView == null) {
            initListView();
        }
        return recyclerView;
    }

    public RecyclerView.Adapter getAdapter() {
        // Asked from the interface once and cached for the life of this object.
        if (adapter == null) {
            adapter = viewInterface.getAdapter();
        }
        return adapter;
    }

    private void showInContainer(View view) {
        ViewGroup container = viewInterface.getContainerView();
        // Nothing is shown without a container, and a view already in it is left in place rather
        // than being cleared and re-added.
        if (container == null || view.getParent() == container) return;
        // A view can have only one parent, so it is detached from any old parent before being
        // added here.
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        // Clearing first keeps exactly one state or list view in the container at a time.
        container.removeAllViews();
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private View stateView(int layoutId) {
        View view = LayoutInflater.from(mContext).inflate(layoutId, null);
        // Tapping an empty or error view shows loading straight away, then asks the page to
        // reload.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                viewInterface.reloadData();
            }
        });
        return view;
    }

    public void showLoadingView() {
        if (loadingView == null) {
            loadingView = LayoutInflater.from(mContext).inflate(R.layout.tjbase_paginglist_layout_loading_view, null);
        }
        showInContainer(loadingView);
    }

    /**
     * 显示列表并刷新其内容
     */
    public void updatelistView() {
        getRecyclerView();
        showInContainer(detailView);
        getAdapter().notifyDataSetChanged();
    }

    /**
     * 没有更多数据：刷新列表（本页已追加的行）并让底部显示“没有更多”
     */
    public void updateListFootViewWithNoMoreData() {
        updatelistView();
        // refreshLayout is non-null here because updatelistView has just built the list.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * 结束下拉刷新或上拉加载的动画；下拉刷新后重新允许加载更多
     */
    public void updateListHeadOrFootView(boolean isLoadMore) {
        // No list built yet means there is no animation to end.
        if (refreshLayout == null) return;
        if (isLoadMore) {
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
            // Undoes an earlier finishLoadMoreWithNoMoreData, so a refreshed list can page forward
            // again.
            refreshLayout.setNoMoreData(false);
        }
    }

    public void updateErrorView() {
        // Both animations are ended first so a pending pull does not keep spinning behind the
        // state view.
        finishAll();
        if (errorView == null) errorView = stateView(R.layout.tjbase_paginglist_layout_load_error_view);
        showInContainer(errorView);
    }

    public void updateServerErrorView() {
        finishAll();
        if (serverErrorView == null) serverErrorView = stateView(R.layout.tjbase_paginglist_layout_load_server_error_view);
        showInContainer(serverErrorView);
    }

    public void updateEmptyView() {
        finishAll();
        if (emptyView == null) emptyView = stateView(R.layout.tjbase_paginglist_layout_load_empty_view);
        showInContainer(emptyView);
        // 列表已清空，适配器同步
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    private void finishAll() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}
