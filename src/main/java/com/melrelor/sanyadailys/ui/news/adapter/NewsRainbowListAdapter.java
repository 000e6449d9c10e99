/*
 * Feeds a list of RainbowBean items to a RecyclerView and lets RainbowContentTypeFactory choose
 * the card holder from each item's content type and item type. Because the view type is the
 * position itself, onCreateViewHolder can look up the item through viewType. Each bound holder
 * receives this adapter, the small-video helper and its builder, and then its data.
 */
package com.melrelor.sanyadailys.ui.news.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.rainbow.adapter.BaseRainbowAdapter;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 彩虹卡片列表：每行的卡片由 RainbowContentTypeFactory 按内容类型和卡片样式选出，
 * 绑定前把适配器和小窗视频工具交给卡片。每个位置一种视图类型，卡片不回收。
 */
public class NewsRainbowListAdapter extends BaseRainbowAdapter {

    private Activity activity;
    private List<RainbowBean> list = new ArrayList<>();

    public NewsRainbowListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Neither clear nor the add methods notify the adapter, so callers refresh the list
     * themselves.
     */
    public void clear() {
        list.clear();
    }

    public void add(RainbowBean bean) {
        list.add(bean);
    }

    public void addContents(List<RainbowBean> contents) {
        if (contents != null) list.addAll(contents);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType equals the position, so list.get(viewType) is the item this holder will show.
        // For example, position 4 creates a holder chosen for list item 4.
        return RainbowContentTypeFactory.getViewHolder(parent, list.get(viewType).getTypeContent(), list.get(viewType).getItemType());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Called before the type check, so every holder, not only rainbow ones, stays out of the
        // recycle pool.
        holder.setIsRecyclable(false);
        if (holder instanceof BaseRainbowViewHolder) {
            BaseRainbowViewHolder baseHolder = (BaseRainbowViewHolder) holder;
            // The adapter and video helpers are handed over before setItemData, so the card
            // already has them while it binds its data.
            baseHolder.setAdapter(this);
            baseHolder.setSmallVideoHelper(getSmallVideoHelper());
            baseHolder.setGsySmallVideoHelperBuilder(getGsySmallVideoHelperBuilder());
            baseHolder.setItemData(list.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
