/*
 * ViewHolder whose item view is itself a horizontal RecyclerView of recommended channels. The
 * nested adapter owns a MediaBean list. setMediaData refills that list and sets the click
 * listener. A tap on an item's subscribe text reports the view and adapter position to that
 * listener. After a subscription changes, callers use getMediaRecommendListAdapter().notifyDataSub
 * to update matching items by id.
 */
package com.tj.tjmediasub;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.rainbow.bean.MediaBean;
import com.tj.tjmediasub.listeners.MyOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表里的媒体号推荐行：横向一排媒体号（名称、订阅状态），点一项交给监听处理订阅。
 */
public class NewsListMediaRecommendHolder extends RecyclerView.ViewHolder {

    /**
     * One adapter per holder, created with it; setMediaData refills it on each bind instead of
     * creating a new one.
     */
    private final MediaRecommendListAdapter adapter = new MediaRecommendListAdapter();

    public NewsListMediaRecommendHolder(RecyclerView itemView) {
        super(itemView);
        // The RecyclerView is created in code without layout params, so full width and content
        // height are set here.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        itemView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        itemView.setAdapter(adapter);
    }

    /**
     * Every element is cast to MediaBean, so a list holding anything else throws
     * ClassCastException. A null list throws NullPointerException.
     */
    public void setMediaData(List list, MyOnItemClickListener listener) {
        adapter.list.clear();
        for (Object o : list) adapter.list.add((MediaBean) o);
        // Each bind replaces the listener, so clicks go to whoever bound last.
        adapter.listener = listener;
        adapter.notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    public MediaRecommendListAdapter getMediaRecommendListAdapter() {
        return adapter;
    }

    public static class MediaRecommendListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The outer holder writes this list directly; Java lets an outer class reach a nested
         * class's private members.
         */
        private final List<MediaBean> list = new ArrayList<>();
        private MyOnItemClickListener listener;

        /** 媒体号 subId 的订阅状态变为 state（1 已订阅） */
        public void notifyDataSub(int subId, int state) {
            // Every item with the matching id is updated, then all items are redrawn. For example,
            // notifyDataSub(12, 1) turns item 12's label into "已订阅" in gray.
            for (MediaBean bean : list) {
                if (bean.getId() == subId) bean.setIsSubscribe(state);
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each item is built in code: a vertical LinearLayout whose child 0 is the name and
            // child 1 the subscribe label. onBindViewHolder depends on that order.
            LinearLayout item = new LinearLayout(parent.getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            // These values are raw pixels, not dp.
            item.setPadding(24, 16, 24, 16);
            item.addView(new TextView(parent.getContext()));
            item.addView(new TextView(parent.getContext()));
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(item) { };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            MediaBean bean = list.get(position);
            LinearLayout item = (LinearLayout) holder.itemView;
            ((TextView) item.getChildAt(0)).setText(bean.getName());
            TextView sub = (TextView) item.getChildAt(1);
            // State 1 means subscribed. Any other value shows the "+ 订阅" prompt in the #D22D26
            // color.
            sub.setText(bean.getIsSubscribe() == 1 ? "已订阅" : "+ 订阅");
            sub.setTextColor(bean.getIsSubscribe() == 1 ? Color.GRAY : Color.parseColor("#D22D26"));
            sub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time so it stays current after the list
                    // changes. With no listener set, taps are ignored.
                    if (listener != null) listener.onItemClick(v, holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
