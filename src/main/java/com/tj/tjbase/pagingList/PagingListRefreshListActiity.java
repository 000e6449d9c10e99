/*
 * Base Activity for a paging pull-to-refresh list. On setup it finds the container, builds a
 * PagingListWrap around itself, asks it to show loading, and only then lets the subclass build its
 * views. reloadData, getRecyclerView and getPageNo all forward to that wrap, so they work only
 * after initEventAndData has run.
 */
package com.tj.tjbase.pagingList;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.R;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.rainbow.adapter.BaseRainbowPagingListAdapter;

/**
 * 分页下拉刷新列表（Activity）：布局 getContentViewId() 中 id 为 container_view 的容器放列表与各状态视图，
 * 子类给出数据、请求与 ViewHolder，调用 reloadData() 开始加载。
 */
public abstract class PagingListRefreshListActiity extends JBaseActivity implements PagingListInterface {

    protected PagingListWrap pagingListWrap;

    protected RecyclerView.Adapter adapter;

    protected ViewGroup containerView;

    @Override
    protected int getLayout() {
        return getContentViewId();
    }

    @Override
    protected void initEventAndData() {
        // Assigned first so getContainerView already returns the container before the wrap is
        // created and told to show loading.
        containerView = findViewById(R.id.container_view);
        pagingListWrap = new PagingListWrap(mContext, this);
        pagingListWrap.showLoading();
        initView();
    }

    protected abstract int getContentViewId();

    protected abstract void initView();

    public void reloadData() {
        pagingListWrap.reloadListData();
    }

    public RecyclerView getRecyclerView() {
        return pagingListWrap.getRecyclerView();
    }

    public int getPageNo() {
        return pagingListWrap.getPageNo();
    }

    @Override
    public ViewGroup getContainerView() {
        return containerView;
    }

    /**
     * 默认适配器：所有方法交给 PagingListViewInterface（即本页面）
     */
    @Override
    public RecyclerView.Adapter getAdapter(final PagingListViewInterface pagingListViewInterface) {
        // Built once and reused; a subclass that sets adapter before this is first called keeps
        // its own instance.
        if (adapter == null) {
            adapter = new BaseRainbowPagingListAdapter(pagingListViewInterface);
        }
        return adapter;
    }

}
