/*
 * Binds RainbowBean items into MediaPersonalNewsHolder rows and shows a separator under every row
 * except the last. Callers change the list through addContents, add and clear, none of which
 * notify the adapter, so the caller must trigger the refresh.
 */
package com.tj.tjmediasub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.viewholder.MediaPersonalNewsHolder;

import java.util.ArrayList;
import java.util.List;

public class MediaPersonalNewsListAdapter extends RecyclerView.Adapter<MediaPersonalNewsHolder> {
    private Context context;
    private List<RainbowBean> list;

    public MediaPersonalNewsListAdapter(Context context, List<RainbowBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The list given to the constructor is kept by reference, so items appended here also appear
     * in the caller's list. A null argument adds nothing.
     */
    public void addContents(List<RainbowBean> listcontents) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        if (listcontents != null) {
            list.addAll(listcontents);
        }
    }

    /**
     * Empties the list in place without notifying; a missing list is left as null.
     */
    public void clear() {
        if (list != null) {
            list.clear();
        }
    }

    public void add(RainbowBean item) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        list.add(item);
    }

    @Override
    public MediaPersonalNewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tjmedia_item_media_personal_news_layout, parent, false);
        return new MediaPersonalNewsHolder(contentView);
    }

    @Override
    public void onBindViewHolder(MediaPersonalNewsHolder holder, int position) {
        holder.setItemData(list.get(position));
        // For example, with three items rows 0 and 1 show the separator and row 2 hides it.
        holder.setSplitVisibile(position != list.size()-1);
    }

    /**
     * Returns null only when there is no list; otherwise an out-of-range position throws from
     * List.get.
     */
    public Object getItem(int position) {
        if (list != null) {
            return list.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }


}
