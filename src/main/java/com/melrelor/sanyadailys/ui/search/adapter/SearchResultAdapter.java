/*
 * Displays search-result Content items in a RecyclerView, all in one SearchViewHolder layout that
 * receives the whole Content on bind. setContents appends to the held list rather than replacing
 * it, so a new search needs clearList first. View types come from each item's content type value,
 * yet every type inflates the same layout.
 */
package com.melrelor.sanyadailys.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.bean.Content;
import com.melrelor.sanyadailys.ui.viewholder.SearchViewHolder;
import com.tj.tjbase.utils.imageloaderutils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：搜索结果adapter
 */

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ImageLoaderInterface{

    private LayoutInflater inflater;

    private List<Content> contents;
    private Context context;

    /**
     * Creates the list on first call, and the adapter owns it. The argument must be non-null
     * because addAll is called on it. Example: calling with 10 items and then with 5 leaves 15.
     */
    public void setContents(List<Content> contents) {
        if (this.contents == null){
            this.contents = new ArrayList<>();
        }
        this.contents.addAll(contents);
    }

    public void clearList(){
        if (contents!=null && contents.size()>0){
            contents.clear();
        }
    }

    public int size(){
        return contents == null? 0:contents.size();
    }

    public SearchResultAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Distinct content types give distinct view types, so RecyclerView keeps a separate
        // recycling pool per type even though the holders are identical.
        return contents.get(position).getTypeContent().value();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = inflater.inflate(R.layout.item_search_result_layout, parent, false);
        holder = new SearchViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchViewHolder) {
            SearchViewHolder viewHolder = (SearchViewHolder)holder;
            viewHolder.setData(getItem(position));
        }
    }

    public Content getItem(int position){
        // Returns null only before the first setContents; otherwise an out-of-range position
        // throws from List.get.
        return contents!=null ? contents.get(position) : null;
    }


    @Override
    public int getItemCount() {
        return contents!=null ? contents.size() : 0;
    }
}
