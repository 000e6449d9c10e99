/*
 * Binds one Content to a row: the title, a line with source and time, and a side image shown only
 * when an image URL exists. Tapping the row hands the content to OpenHandler.openContent.
 */
package com.melrelor.sanyadailys.ui.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.bean.Content;
import com.melrelor.sanyadailys.ui.handler.OpenHandler;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 一条内容（搜索结果、栏目列表）：标题、来源与时间、有图时右侧小图；点击打开内容。
 */
public class SearchViewHolder extends RecyclerView.ViewHolder {

    private TextView title;
    private TextView info;
    private ImageView image;

    public SearchViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.item_title);
        info = itemView.findViewById(R.id.item_info);
        image = itemView.findViewById(R.id.item_image);
    }

    public void setData(final Content content) {
        title.setText(content.getTitle());
        // An empty source drops both the source and its two-space separator; source "X" with time
        // "10:00" gives "X  10:00", no source gives "10:00".
        info.setText((TextUtils.isEmpty(content.getSource()) ? "" : content.getSource() + "  ") + content.getPublishTime());
        // Visibility is set in both branches because a recycled row may still show the previous
        // item's image state.
        if (TextUtils.isEmpty(content.getImgUrl())) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(image, content.getImgUrl());
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openContent(v.getContext(), content);
            }
        });
    }
}
