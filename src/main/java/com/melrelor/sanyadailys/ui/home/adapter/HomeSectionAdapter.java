/*
 * Turns one Column's contents into RecyclerView rows, using the search-result row layout with
 * SearchViewHolder. It also tells the divider decoration how far to inset each line.
 */
package com.melrelor.sanyadailys.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.bean.Column;
import com.melrelor.sanyadailys.ui.viewholder.SearchViewHolder;
import com.melrelor.sanyadailys.view.HorizontalDividerItemDecoration;

/**
 * 一个栏目的内容列表（置顶在前）：每条一行，点击打开内容。分隔线左右留 15 像素。
 */
public class HomeSectionAdapter extends RecyclerView.Adapter<SearchViewHolder> implements HorizontalDividerItemDecoration.MarginProvider {

    private Context context;
    private Column column;

    public HomeSectionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the column and does not notify the adapter, so the caller has to trigger a
     * refresh for new data to show.
     */
    public void setColumn(Column column) {
        this.column = column;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_result_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        // Relies on getItemCount having counted this same contents list, so position is always
        // within its range.
        holder.setData(column.getContents().get(position));
    }

    @Override
    public int getItemCount() {
        // A null column or a null contents list both count as empty, so binding is never reached
        // in either case.
        return column != null && column.getContents() != null ? column.getContents().size() : 0;
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        // The same inset is returned for every position, on both sides.
        return 15;
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return 15;
    }
}
