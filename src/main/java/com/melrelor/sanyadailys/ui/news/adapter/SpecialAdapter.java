/*
 * Lays out a topic as a vertical list of columns. Each row holds the column name, a stack of
 * content rows inflated fresh on every bind, and a more link. setColumns replaces the whole list
 * and refreshes the view, and pageSize decides whether each more link shows. A tap opens either
 * one content item through OpenHandler or the column detail screen through the app provider.
 */
package com.melrelor.sanyadailys.ui.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.bean.Column;
import com.melrelor.sanyadailys.bean.ColumnTemplateStyleData;
import com.melrelor.sanyadailys.bean.Content;
import com.melrelor.sanyadailys.ui.handler.OpenHandler;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题的栏目列表：每个栏目一行（与标签一一对应），行内为栏目的前 pageSize 条内容，满一页时可“查看更多”
 */
public class SpecialAdapter extends RecyclerView.Adapter<SpecialAdapter.ColumnHolder> {

    private final Context context;
    private final List<Column> columns = new ArrayList<>();
    private int countId;
    /**
     * The page size used to fetch each column's contents. A value of 0 or less hides every more
     * link.
     */
    private int pageSize;
    private int templateStyle;
    private ColumnTemplateStyleData columnTemplateStyleData;

    public SpecialAdapter(Context context) {
        this.context = context;
    }

    /** 专题 id */
    public void setCountId(int countId) {
        this.countId = countId;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTemplateStyle(int templateStyle) {
        this.templateStyle = templateStyle;
    }

    public void setColumnTemplateStyleData(ColumnTemplateStyleData columnTemplateStyleData) {
        this.columnTemplateStyleData = columnTemplateStyleData;
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * show up here.
     */
    public void setColumns(List<Column> columns) {
        this.columns.clear();
        this.columns.addAll(columns);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ColumnHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ColumnHolder(LayoutInflater.from(context).inflate(R.layout.item_special_column, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ColumnHolder holder, int position) {
        final Column column = columns.get(position);
        holder.name.setText(column.getName());
        // Rows from an earlier bind are removed first. A recycled holder would otherwise keep its
        // old items above the new ones.
        holder.contents.removeAllViews();
        // A column with no contents shows only its name, and its more link stays hidden because a
        // count of 0 is below any positive pageSize.
        List<Content> contents = column.getContents() != null ? column.getContents() : new ArrayList<Content>();
        for (final Content content : contents) {
            // The row is inflated with the container as its parent but left unattached, so it gets
            // LinearLayout params, and addView attaches it below.
            View row = LayoutInflater.from(context).inflate(R.layout.item_special_content, holder.contents, false);
            ((TextView) row.findViewById(R.id.special_content_title)).setText(content.getTitle());
            ((TextView) row.findViewById(R.id.special_content_time)).setText(content.getPublishTime());
            GlideUtils.loadImage((ImageView) row.findViewById(R.id.special_content_img), content.getImgUrl());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // content is captured separately for each row, so every tap opens its own
                    // item.
                    OpenHandler.openContent(v.getContext(), content);
                }
            });
            holder.contents.addView(row);
        }
        // 栏目内容满一页才可能还有更多
        holder.more.setVisibility(pageSize > 0 && contents.size() >= pageSize ? View.VISIBLE : View.GONE);
        // For example, pageSize 5 with 5 contents shows the link, and 4 contents hides it. The
        // listener is set even when the link is hidden, and it opens the detail screen using the
        // column's id and name.
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().launchColumnDetailActivity(v.getContext(), column.getId(), column.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return columns.size();
    }

    static class ColumnHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final LinearLayout contents;
        final TextView more;

        ColumnHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.special_column_name);
            contents = itemView.findViewById(R.id.special_column_contents);
            more = itemView.findViewById(R.id.special_column_more);
        }
    }
}
