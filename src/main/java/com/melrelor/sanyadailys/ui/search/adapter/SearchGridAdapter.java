/*
 * Binds a list of Content items into a RecyclerView of keyword cells. Each cell shows the item's
 * title, and the title view carries the item as its tag so a shared click listener can tell which
 * keyword was tapped. The listener must be set before view holders are created, because it is
 * attached only in the holder constructor. Each holder also writes its item view's measured height
 * into the adapter just before the first draw, and getItemHeight reads that value.
 */
package com.melrelor.sanyadailys.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.bean.Content;
import com.melrelor.sanyadailys.ui.search.activity.SearchActivity;

import java.util.List;

/**
 * 搜索介面的热词gridview
 */

public class SearchGridAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;

    private List<Content> keywords;

    /**
     * Measured height of whichever item view was pre-drawn last; it stays 0 until some item has
     * been laid out.
     */
    private int itemHeight;

    private SearchActivity.ListClickListener onClistener;

    public int getItemHeight() {
        return itemHeight;
    }

    public SearchGridAdapter(Context context) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Stores the reference without copying it or notifying, so the caller must call a notify
     * method for the grid to refresh.
     */
    public void setKeywords(List<Content> keywords) {
        this.keywords = keywords;
    }

    public void setOnClistener(SearchActivity.ListClickListener onClistener) {
        this.onClistener = onClistener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.serach_gridview_item,null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder)holder;
        final Content keyword = keywords.get(position);
        // Tagging the title with its Content lets the shared click listener read the tapped
        // keyword straight from the clicked view.
        viewHolder.title.setTag(keyword);
        viewHolder.title.setText(keyword.getTitle());
    }

    @Override
    public int getItemCount() {
        return keywords != null ? keywords.size() :0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.keyword_title);
            // Runs before the first draw of this item view and then removes itself. Returning true
            // lets the draw go ahead.
            itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Holders write one shared field, so every measured item overwrites the
                    // previous value; this only makes sense when all cells have the same height.
                    itemHeight = itemView.getMeasuredHeight();
                    itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });
            // Checked once per holder, so a listener set after a holder exists never reaches that
            // holder.
            if (onClistener != null) {
                title.setOnClickListener(onClistener);
            }
        }
    }
}
