/*
 * Fills a header container with one inflated search-result row per pinned content. Each row is
 * bound through SearchViewHolder, so it looks and opens like a search result.
 */
package com.melrelor.sanyadailys.ui.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.bean.Content;

import java.util.List;

/**
 * 栏目列表头部的置顶内容：每条一行（SearchViewHolder 的样式），点击打开内容。
 */
public class TopViewHolder {

    private Context context;
    private LinearLayout container;

    public TopViewHolder(View headerView, Context context) {
        this.context = context;
        container = headerView.findViewById(R.id.top_container);
    }

    public void setup(List<Content> contents) {
        // Removing old views first lets setup be called again to replace the rows rather than add
        // to them; an empty list leaves the container empty.
        container.removeAllViews();
        for (Content content : contents) {
            View row = LayoutInflater.from(context).inflate(R.layout.item_search_result_layout, container, false);
            new SearchViewHolder(row).setData(content);
            container.addView(row);
        }
    }
}
