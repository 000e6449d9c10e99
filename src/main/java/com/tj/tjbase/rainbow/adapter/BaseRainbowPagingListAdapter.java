/*
 * Adapter with no data of its own: holder creation, both bind forms, view type and count all go
 * straight to the PagingListViewInterface given at construction.
 */
package com.tj.tjbase.rainbow.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.pagingList.PagingListViewInterface;

import java.util.List;

/**
 * 分页彩虹列表的适配器：数据与 ViewHolder 都由分页页面（PagingListViewInterface）给出
 */
public class BaseRainbowPagingListAdapter extends BaseRainbowAdapter {

    private PagingListViewInterface pagingListViewInterface;

    public BaseRainbowPagingListAdapter(PagingListViewInterface pagingListViewInterface) {
        this.pagingListViewInterface = pagingListViewInterface;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The interface decides the holder class for each viewType, so its types must match what
        // its getItemViewType returns.
        return pagingListViewInterface.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        pagingListViewInterface.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Payloads are passed through untouched, and whether they allow a partial bind is up to
        // the interface.
        pagingListViewInterface.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemViewType(int position) {
        return pagingListViewInterface.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // The count is read live each time, so after the page changes its list, a notify call is
        // all that is needed.
        return pagingListViewInterface.getItemCount();
    }
}
