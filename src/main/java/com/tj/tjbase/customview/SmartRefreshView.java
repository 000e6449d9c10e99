/*
 * Builds its children in code: a SmartRefreshLayout with classic header and footer wrapping a
 * full-size RecyclerView, then an EmptyLayout added second so it draws on top. Pull and load-more
 * gestures go to the single RefreshListener. The show and hide methods switch the status overlay,
 * while the finish methods end the header and footer animations.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 下拉刷新 / 上拉加载的列表，上面盖一层状态视图（加载中、无数据、无网络、加载失败）。
 * 状态视图被点击时回调 OnReTryListener；没有设置时显示加载中并当作一次下拉刷新。
 */
public class SmartRefreshView extends FrameLayout {

    public interface RefreshListener {
        void onRefresh(RefreshLayout refreshLayout);

        void onLoadMore(RefreshLayout refreshLayout);
    }

    public interface OnReTryListener {
        void onRetry();
    }

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private EmptyLayout emptyLayout;

    private RefreshListener refreshListener;
    private OnReTryListener reTryListener;

    public SmartRefreshView(Context context) {
        this(context, null);
    }

    public SmartRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SmartRefreshLayout(context);
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        recyclerView = new RecyclerView(context);
        // The RecyclerView starts without a LayoutManager, and setLayoutManager must be called
        // before it can lay out items.
        refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        emptyLayout = new EmptyLayout(context);
        addView(emptyLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Hidden immediately, so the list shows until the caller picks a state.
        emptyLayout.hideAllView();
        emptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                // The retry listener takes priority. The fallback runs only when a RefreshListener
                // is set and calls onRefresh directly, without the pull animation; with neither
                // listener the tap does nothing.
                if (reTryListener != null) {
                    reTryListener.onRetry();
                } else if (refreshListener != null) {
                    showLoading();
                    refreshListener.onRefresh(refreshLayout);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // 下拉刷新后重新允许加载更多
                layout.setNoMoreData(false);
                if (refreshListener != null) refreshListener.onRefresh(layout);
            }
        });
        // After finishLoadMoreWithNoMoreData the footer stays in no-more-data state until the pull
        // refresh above clears it.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                if (refreshListener != null) refreshListener.onLoadMore(layout);
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setOnRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setOnReTryListener(OnReTryListener reTryListener) {
        this.reTryListener = reTryListener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        refreshLayout.setEnableLoadMore(enabled);
    }

    /**
     * Ends both animations whichever gesture started the request, so one call serves both refresh
     * and load-more results.
     */
    public void finishRefreshAndLoadMore() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Also finishes the refresh, so it fits a first page that is already the last one.
     */
    public void finishLoadMoreWithNoMoreData() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    public void showLoading() {
        emptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
    }

    public void hideLoading() {
        // Clears only the loading state. A no-data, network-error or failed view stays visible,
        // unlike hideStatusView, which hides whatever is showing.
        if (emptyLayout.getEmptyStatus() == EmptyLayout.STATUS_LOADING) {
            emptyLayout.hideAllView();
        }
    }

    public void hideStatusView() {
        emptyLayout.hideAllView();
    }

    public void showNoData() {
        emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
    }

    public void showNetError() {
        emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
    }

    public void showDataFailed() {
        emptyLayout.setEmptyStatus(EmptyLayout.STATUS_FAILED);
    }
}
