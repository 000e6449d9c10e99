/*
 * Shows a grid of secondary icon links inside one list row. The caller builds the holder through
 * newInstance and calls setIconListData to attach a five-column grid with a fresh adapter. A
 * listener is registered through setOnIconHolderClickListener. Item clicks from the adapter go
 * through handleItemClick to that listener, which is read at click time, so it can be registered
 * before or after the data.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.adapter.IconLinkListAdapter;
import com.tj.tjbase.rainbow.bean.RainbowIconLinkBean;

import java.util.List;

/**
 * 彩虹云二级图标
 */
public class NewsIconLinkHolder extends RecyclerView.ViewHolder {

    private RecyclerView recyclerView;
    private IconLinkListAdapter iconLinkListAdapter;
    /**
     * Stays null until registered; clicks are dropped while it is null.
     */
    private OnIconHolderClickListener mOnIconHolderClickListener;


    public static NewsIconLinkHolder newInstance(ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        return new NewsIconLinkHolder(mInflater.inflate(R.layout.item_rainbow_icon_link_layout, parent, false));
    }

    public NewsIconLinkHolder(View itemView) {
        super(itemView);
        this.recyclerView = itemView.findViewById(R.id.icon_link_recycler_view);
    }

    /**
     * A null or empty list hides the grid and leaves any earlier adapter attached. Each non-empty
     * call replaces both the layout manager and the adapter. Returns this so calls can be chained.
     */
    public NewsIconLinkHolder setIconListData(Context ct, final List<RainbowIconLinkBean.SecondaryIconBean> mDataList) {
        if (mDataList != null && mDataList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 5);
            recyclerView.setLayoutManager(gridLayoutManager);
            this.iconLinkListAdapter = new IconLinkListAdapter(mDataList, new IconLinkListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RainbowIconLinkBean.SecondaryIconBean mIconBean) {
                    handleItemClick(mIconBean);
                }
            });
            recyclerView.setAdapter(iconLinkListAdapter);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Refreshes whichever adapter is attached; does nothing before the first non-empty
     * setIconListData.
     */
    public void notifyDataSetChanged() {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * A null icon bean and a missing listener are both ignored without any callback.
     */
    private void handleItemClick(RainbowIconLinkBean.SecondaryIconBean mIconBean) {
        if (mIconBean != null) {
            if (mOnIconHolderClickListener != null) {
                mOnIconHolderClickListener.onHolderClick(mIconBean);
            }
        }
    }

    public interface OnIconHolderClickListener {
        void onHolderClick(RainbowIconLinkBean.SecondaryIconBean mIconBean);
    }

    public void setOnIconHolderClickListener(OnIconHolderClickListener listener) {
        mOnIconHolderClickListener = listener;
    }

}
