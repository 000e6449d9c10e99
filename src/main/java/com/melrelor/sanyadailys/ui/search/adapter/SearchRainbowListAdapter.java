/*
 * Feeds a growing list of RainbowBean items to holders built by RainbowContentTypeFactory, which
 * picks a holder from each item's content type and item type. Because getItemViewType returns the
 * position itself, onCreateViewHolder can look the bean up by viewType. Every position therefore
 * has its own type, so holders are never shared between positions, and binding also marks them
 * non-recyclable. Each BaseRainbowViewHolder receives this adapter, the base class's small-video
 * helpers and its bean on bind. addContents, add and clear change the list without notifying.
 */
package com.melrelor.sanyadailys.ui.search.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.rainbow.adapter.BaseRainbowAdapter;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchRainbowListAdapter extends BaseRainbowAdapter{

    public static final String TAG = SearchRainbowListAdapter.class.getSimpleName();
    private List<RainbowBean> list;

    private Context context;

    public SearchRainbowListAdapter(Context context) {
        this.context = context;
    }

    public void addContents(List<RainbowBean> list) {
        // Creates the list lazily so adding to a fresh adapter works; a null argument leaves the
        // contents unchanged.
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        if (null != list) {
            this.list.addAll(list);
        }
    }

    public void clear() {
        if (list != null) {
            list.clear();
        }
    }

    public void add(RainbowBean data) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(data);
    }


    // The view type is the item position (see getItemViewType)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Example: the item at position 3 gets view type 3, so list.get(3) decides its holder
        // class. This relies on position viewType still holding the same bean when creation runs.
        return RainbowContentTypeFactory.getViewHolder(parent,list.get(viewType).getTypeContent(),list.get(viewType).getItemType());
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder!=null){
            // Keeps the bound holder out of RecyclerView's recycled pool, in line with the
            // one-type-per-position scheme.
            holder.setIsRecyclable(false);
        }
        if (holder instanceof BaseRainbowViewHolder){
            BaseRainbowViewHolder baseHolder = (BaseRainbowViewHolder)holder;
            baseHolder.setAdapter(this);
            baseHolder.setSmallVideoHelper(getSmallVideoHelper());
            baseHolder.setGsySmallVideoHelperBuilder(getGsySmallVideoHelperBuilder());
            baseHolder.setItemData(list.get(position));
        }
    }

    public Object getItem(int position) {
        // Returns null only before anything has been added; otherwise an out-of-range position
        // throws from List.get.
        return list != null ? list.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
