/*
 * A search-result row that is inflated through the static onCreateViewHolder and filled by chained
 * setters. Each setter returns the holder, for example onCreateViewHolder(context, parent)
 * followed by setName(name).setImgUrl(url).setItemClickListener(listener).
 */
package com.melrelor.sanyadailys.ui.find.viewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrelor.sanyadailys.R;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 服务搜索结果的一行：图标和名称
 */
public class AppFindServiceSearchHolder extends RecyclerView.ViewHolder {

    private ImageView ivLogo;
    private TextView tvName;

    public AppFindServiceSearchHolder(View itemView) {
        super(itemView);
        ivLogo = itemView.findViewById(R.id.iv_find_service_logo);
        tvName = itemView.findViewById(R.id.tv_find_service_name);
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    public static AppFindServiceSearchHolder onCreateViewHolder(Context context, ViewGroup parent) {
        return new AppFindServiceSearchHolder(LayoutInflater.from(context).inflate(R.layout.item_app_find_service_search, parent, false));
    }

    public AppFindServiceSearchHolder setName(String name) {
        tvName.setText(name);
        return this;
    }

    public AppFindServiceSearchHolder setImgUrl(String url) {
        // Loads through GlideUtils, so the image can arrive after the name is shown.
        GlideUtils.loadImage(ivLogo, url);
        return this;
    }

    /**
     * The listener goes on the whole row and replaces any listener from an earlier bind of a
     * recycled holder.
     */
    public AppFindServiceSearchHolder setItemClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
        return this;
    }
}
