/*
 * Shared paging logic for lists shown in a SmartRefreshView. showListData merges a fetched page
 * into the adapter's list and sets the load-more and empty states, while the finishRefresh
 * overloads only stop the animations. ListCallback ties an xUtils string request to these:
 * onSuccess parses and shows the page, onError shows a failure, and onFinished stops the refresh.
 */
package com.tj.tjbase.helper;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;

import org.xutils.common.Callback;

import java.util.List;

/**
 * SmartRefreshView 分页列表的通用处理：第一页替换、后续页追加，不足一页时显示没有更多
 */
public class SmartRefreshHelp {

    /**
     * @param newList 本次请求得到的一页数据，可能为 null
     * @param allList 适配器显示的全部数据
     */
    public static void showListData(SmartRefreshView refreshView, Page page, RecyclerView.Adapter adapter, List newList, List allList) {
        // The first page replaces the list, so pull-to-refresh discards earlier pages.
        if (page.isFirstPage()) {
            allList.clear();
        }
        if (newList != null) {
            allList.addAll(newList);
        }
        adapter.notifyDataSetChanged();
        refreshView.hideLoading();
        // A short or missing page marks the end. With pageSize 10, a page of 7 items disables
        // further loading, while exactly 10 keeps loading open even if nothing follows.
        if (newList == null || newList.size() < page.getPageSize()) {
            // 最后一页
            refreshView.finishLoadMoreWithNoMoreData();
        } else {
            refreshView.finishRefreshAndLoadMore();
        }
        // Checks the merged list, so an empty later page still leaves the earlier items on screen.
        if (allList.isEmpty()) {
            refreshView.showNoData();
        } else {
            refreshView.hideStatusView();
        }
    }

    /**
     * 请求结束：停止刷新 / 加载动画并去掉加载中
     */
    public static void finishRefresh(SmartRefreshView refreshView) {
        refreshView.finishRefreshAndLoadMore();
        refreshView.hideLoading();
    }

    /**
     * 请求结束：同上，列表为空时显示无数据
     */
    public static void finishRefresh(SmartRefreshView refreshView, List allList) {
        finishRefresh(refreshView);
        // A null list is treated like an empty one.
        if (allList == null || allList.isEmpty()) {
            refreshView.showNoData();
        }
    }

    /**
     * 分页列表请求的回调：成功时把 parse 出的一页交给 showListData，失败显示加载失败，结束时 finishRefresh
     */
    public abstract static class ListCallback implements Callback.CommonCallback<String> {
        private final SmartRefreshView refreshView;
        private final Page page;
        private final RecyclerView.Adapter adapter;
        private final List allList;

        public ListCallback(SmartRefreshView refreshView, Page page, RecyclerView.Adapter adapter, List allList) {
            this.refreshView = refreshView;
            this.page = page;
            this.adapter = adapter;
            this.allList = allList;
        }

        protected abstract List parse(String result);

        @Override
        public void onSuccess(String result) {
            // parse may return null; showListData then treats the page as the last one and adds
            // nothing.
            showListData(refreshView, page, adapter, parse(result), allList);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // onFinished still runs after this and stops the animations.
            refreshView.showDataFailed();
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
            finishRefresh(refreshView);
        }
    }
}
