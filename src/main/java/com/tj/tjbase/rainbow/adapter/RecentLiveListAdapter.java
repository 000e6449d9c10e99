/*
 * RecyclerView adapter that binds RainbowBean items into item_recent_live_layout rows. Each row
 * shows a title and a rounded first image. Entries that are RainbowLiveBean also get a viewer
 * count and a colored state badge chosen from a state code. A tap hands the bean to
 * TJAppProviderImplWrap to open the content.
 */
package com.tj.tjbase.rainbow.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 近期直播 列表
 */
public class RecentLiveListAdapter extends RecyclerView.Adapter {

    private List<RainbowBean> mRecentLiveList;

    /**
     * A null list is replaced with an empty one so getItemCount returns 0; otherwise the given
     * list is used as is, not copied.
     */
    public RecentLiveListAdapter(List<RainbowBean> recentLiveList) {
        if (recentLiveList == null) {
            recentLiveList = new ArrayList<>();
        }
        mRecentLiveList = recentLiveList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_live_layout, parent, false);
        return new RecentLiveHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only makes RecentLiveHolder, so this check passes for this adapter's
        // own holders.
        if (holder instanceof RecentLiveHolder) {
            RecentLiveHolder recentLiveHolder = (RecentLiveHolder) holder;
            recentLiveHolder.setItemData(mRecentLiveList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mRecentLiveList.size();
    }

    /**
     * Finds the row's child views once at creation so each bind only sets their values.
     */
    class RecentLiveHolder extends RecyclerView.ViewHolder {
        private TextView tvState;
        private View llState;
        protected ImageView ivPhoto;
        protected TextView tvTitle;
        protected TextView tvTime;
        protected TextView tvJoinNum;


        public RecentLiveHolder(View itemView) {
            super(itemView);
            tvState = itemView.findViewById(R.id.tv_state);
            llState = itemView.findViewById(R.id.ll_state);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvJoinNum = itemView.findViewById(R.id.tv_join_num);
        }

        public void setItemData(RainbowBean rainbowBean) {
            tvTitle.setText(rainbowBean.getTitle());
            // Only the first image is used. With no images, an empty URL is still loaded, so
            // ivPhoto is rebound on every bind.
            if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
                GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 4);
            } else {
                GlideUtils.loaderRoundImage("", ivPhoto, 4);
            }

            // Only the live subtype carries the viewer count and state fields; other RainbowBean
            // types skip this block.
            if (rainbowBean instanceof RainbowLiveBean) {
                RainbowLiveBean rainbowLiveBean = (RainbowLiveBean) rainbowBean;
                // The count is joined with a fixed suffix label; a null count would print as the
                // text "null".
                tvJoinNum.setText(rainbowLiveBean.getJoinNum() + "观看");
                // An empty state, or a code outside "1" to "4", hides the badge with INVISIBLE, so
                // it keeps its layout space.
                if (!TextUtils.isEmpty(rainbowLiveBean.getState())) {
                    llState.setVisibility(View.VISIBLE);
                    // Each known code sets both the label text and a matching rounded background
                    // drawable, so the two always change together.
                    if (("1").equals(rainbowLiveBean.getState())) {
                        tvState.setText("即将开始");
                        llState.setBackgroundResource(R.drawable.shape_r3_ccebbe0b);
                    } else if (("2").equals(rainbowLiveBean.getState())) {
                        tvState.setText("正在进行");
                        llState.setBackgroundResource(R.drawable.shape_r3_ccd22d26);
                    } else if (("3").equals(rainbowLiveBean.getState())) {
                        tvState.setText("已结束");
                        llState.setBackgroundResource(R.drawable.shape_r3_cc333333);
                    } else if (("4").equals(rainbowLiveBean.getState())) {
                        tvState.setText("回顾");
                        llState.setBackgroundResource(R.drawable.shape_r3_cc397ef5);
                    } else {
                        llState.setVisibility(View.INVISIBLE);
                    }
                } else {
                    llState.setVisibility(View.INVISIBLE);
                }
            }

            // Set again on each bind so the recycled row opens the bean it now shows, using the
            // row's own context.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                }
            });
        }
    }
}
