/*
 * Adapts a list of data to views for MarqueeLayout. getView inflates getItemLayoutId() for one
 * position and hands the view and its item to the subclass's initView. If a listener is set, it
 * also attaches a click handler to the child with the chosen id. Because the handler is attached
 * only when the view is built, setItemClickListener must be called before
 * MarqueeLayout.setAdapter.
 */
package com.tj.tjbase.customview.marqueview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 跑马灯数据：每条数据用 getItemLayoutId() 布局生成一个条目，由 initView 填充
 */
public abstract class MarqueeLayoutAdapter<T> {

    private List<T> mDatas;
    private OnItemClickListener itemClickListener;
    private int clickViewId;

    public MarqueeLayoutAdapter(List<T> datas) {
        this.mDatas = datas;
    }

    public abstract int getItemLayoutId();

    public abstract void initView(View view, int position, T item);

    /**
     * 点击条目中 id 为 viewId 的控件（可以是条目根布局）时回调
     */
    public void setItemClickListener(OnItemClickListener itemClickListener, int viewId) {
        this.itemClickListener = itemClickListener;
        // The id is looked up in each item with findViewById. A matching id on the item's root
        // view matches the root itself.
        this.clickViewId = viewId;
    }

    public int getCount() {
        // A null list counts as empty, so MarqueeLayout builds no items from it.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Package-private and called only from MarqueeLayout.setAdapter. The parent is passed without
     * attaching, so the flipper adds the view itself.
     */
    View getView(ViewGroup parent, final int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        initView(view, position, mDatas.get(position));
        if (itemClickListener != null) {
            View clickView = view.findViewById(clickViewId);
            // Items whose layout lacks the chosen id simply get no click handling.
            if (clickView != null) {
                clickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position was fixed when the view was built, not looked up at click
                        // time.
                        itemClickListener.onClick(v, position);
                    }
                });
            }
        }
        return view;
    }
}
