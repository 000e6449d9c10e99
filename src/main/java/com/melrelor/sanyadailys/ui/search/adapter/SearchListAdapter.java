/*
 * Shows KeyWord entries as text rows in a RecyclerView, and tags each title with its KeyWord so a
 * shared click listener can identify it. One listener is attached to both the title and the
 * clear-history button in each row, but only for holders created after setOnClistener. The list
 * passed to setKeyWordlist is kept by reference, so clearList empties the caller's own list
 * object. Nothing here notifies the RecyclerView, so callers must do that after changing data.
 */
package com.melrelor.sanyadailys.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.bean.KeyWord;
import com.melrelor.sanyadailys.ui.search.activity.SearchActivity;

import java.util.List;

/**
 *
 * 搜索详情写啊 的listview
 */

public class SearchListAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;

    private List<KeyWord> keyWordlist;

    private SearchActivity.ListClickListener onClistener;


    public SearchListAdapter(Context context) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setOnClistener(SearchActivity.ListClickListener onClistener) {
        this.onClistener = onClistener;
    }

    /**
     * Keeps the reference without notifying, and a later clearList clears this same list.
     */
    public void setKeyWordlist(List<KeyWord> keyWordlist) {
        this.keyWordlist = keyWordlist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false keeps the item layout's own layout
        // params inside the RecyclerView.
        View view = inflater.inflate(R.layout.serach_listview_item,parent , false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder)holder;
        final KeyWord item = keyWordlist.get(position);
        // The KeyWord tag is what the listener reads to find which history word was tapped.
        viewHolder.title.setTag(item);
        viewHolder.title.setText(item.getWord());
        if (position == keyWordlist.size() - 1) {
            viewHolder.btnClearHistory.setVisibility(View.GONE);
        } else {
            viewHolder.btnClearHistory.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return keyWordlist != null ? keyWordlist.size() :0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private View     btnClearHistory;

        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            btnClearHistory = view.findViewById(R.id.btn_clear_history);
            // Both views share one listener, so it must tell them apart by view id or by the
            // KeyWord tag on the title.
            if (onClistener != null) {
                title.setOnClickListener(onClistener);
                btnClearHistory.setOnClickListener(onClistener);
            }
        }
    }

    public void clearList(){
        if (keyWordlist!=null && keyWordlist.size()>0){
            keyWordlist.clear();
        }
    }
}
