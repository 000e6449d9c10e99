/*
 * Base callback for paged list requests. onSuccess and onCancelled are empty, so subclasses
 * override onSuccess to fill the list. onError rolls the page back, except on the first page, and
 * shows a toast. onFinished stops the refresh spinner whether the request succeeded or failed. The
 * recyclerView field is kept for subclasses and is not read here.
 */
package com.melrelor.sanyadailys.ui.handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrelor.sanyadailys.view.LoadMoreRecyclerView;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.utils.ToastUtils;

import org.xutils.common.Callback;

/**
 * 列表分页请求的回调：结束时收起下拉刷新；加载更多失败时页码退回，下次重新加载这一页。
 */
public class CallbackHandle implements Callback.CommonCallback<String> {
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected LoadMoreRecyclerView recyclerView;
    protected Page page;

    public CallbackHandle(SwipeRefreshLayout swipeRefreshLayout, LoadMoreRecyclerView recyclerView, Page page) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.page = page;
    }

    @Override
    public void onSuccess(String result) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Skips the rollback both when there is no page and when the first page failed.
        if (page != null && !page.isFirstPage()) {
            page.rollBackPage();
        }
        ToastUtils.showToast("加载失败");
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
        // xUtils calls onFinished after success, error or cancel, so the spinner stops in every
        // case.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
