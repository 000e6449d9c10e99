/*
 * Lists saved search keywords as text rows. Tapping a row passes that keyword string, not the
 * ServiceKeyWord record, to OnItemClickListener. The list is held by reference, and a null list
 * counts as empty.
 */
package com.melrelor.sanyadailys.ui.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melrelor.sanyadailys.R;
import com.melrelor.sanyadailys.ui.find.bean.ServiceKeyWord;

import java.util.List;

/**
 * 服务搜索历史：点击一条即用该关键词搜索
 */
public class AppFindServiceSearchHistoryAdapter extends RecyclerView.Adapter<AppFindServiceSearchHistoryAdapter.Holder> {

    /**
     * Receives the keyword text. It is called without a null check, so it must be set.
     */
    public interface OnItemClickListener {
        void itemClick(String history);
    }

    private Context mContext;
    private List<ServiceKeyWord> historyList;
    private OnItemClickListener listener;

    public AppFindServiceSearchHistoryAdapter(Context context, List<ServiceKeyWord> historyList, OnItemClickListener listener) {
        this.mContext = context;
        this.historyList = historyList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_app_find_service_search_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The word is captured at bind time, so a click sends the word this holder showed at its
        // latest bind.
        final String word = historyList.get(position).getWord();
        holder.tvWord.setText(word);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemClick(word);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null history list gives zero rows.
        return historyList == null ? 0 : historyList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvWord;

        Holder(View itemView) {
            super(itemView);
            tvWord = itemView.findViewById(R.id.tv_find_search_history);
        }
    }
}
