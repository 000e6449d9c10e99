/*
 * Binds a list of Column objects into a grid of icon-and-name cells, with each icon loaded through
 * GlideUtils. setColumns swaps the list by reference, and both getItemCount and getItem treat a
 * null list as empty.
 */
package com.melrelor.sanyadailys.ui.composite.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.bean.Column;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

/**
 * 子频道网格：图标和名称。
 */
public class MuColumnAdapter extends RecyclerView.Adapter<MuColumnAdapter.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Null until setColumns runs. onBindViewHolder reads it without a guard, which works because
     * it is only called for positions below getItemCount.
     */
    private List<Column> columns;

    public MuColumnAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);
    }

    public void setColumns(List<Column> columns) {
        // Does not notify the adapter, so the new list appears only after the caller triggers a
        // notify.
        this.columns = columns;
    }

    public Column getItem(int position) {
        // Returns null instead of throwing for a null list or a bad index; with three columns,
        // positions -1 and 3 both give null.
        return columns != null && position >= 0 && position < columns.size() ? columns.get(position) : null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent is passed
        // only for layout params.
        return new ViewHolder(inflater.inflate(R.layout.item_mu_column, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Column column = columns.get(position);
        holder.name.setText(column.getName());
        GlideUtils.loadImage(holder.icon, column.getImgUrl());
    }

    @Override
    public int getItemCount() {
        return columns != null ? columns.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.column_icon);
            name = itemView.findViewById(R.id.column_name);
        }
    }
}
